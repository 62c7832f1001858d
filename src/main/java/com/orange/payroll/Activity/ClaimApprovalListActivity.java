/*
 * Lists claim approval records fetched from the server for the logged-in employee, and opens
 * ClaimApprovalActivity with the fields of a tapped record. Two tabs request status "P" or "C",
 * and a from/to date range filters the records. initView wires the views and clicks the "P" tab,
 * then onResume sets the range to one month either side of today and reloads, so a fresh start
 * sends two requests. getClaimList posts company, employee, status and dates, then rebuilds
 * claimRecordModelList from the reply's data array and shows or hides the no-data text.
 * isFirstTime decides whether a request sends the stored dd/MM/yyyy strings or the on-screen dd
 * MMM yyyy text that the date pickers write through onDateSet.
 */
package com.orange.payroll.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.orange.payroll.API.AppConstant;
import com.orange.payroll.Adapter.ClaimApprovalListAdapter;
import com.orange.payroll.MyApplication;
import com.orange.payroll.R;
import com.orange.payroll.ResponseModel.ClaimApprovalRecordModel;
import com.orange.payroll.ResponseModel.LoginResp;
import com.orange.payroll.Utils.AlertUtils;
import com.orange.payroll.Utils.GeneralFunctions;
import com.orange.payroll.Utils.InternetUtils;
import com.orange.payroll.Utils.Pref;
import com.orange.payroll.Utils.PrefKey;
import com.orange.payroll.Utils.ProgressUtils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter's row callback, view clicks and the picker's date callback itself, so all
 * three lead back into this instance's fields.
 */
public class ClaimApprovalListActivity extends BaseActivity implements ClaimApprovalListAdapter.setOnClickLis, View.OnClickListener, DatePickerDialog.OnDateSetListener {
    RecyclerView recyclerViewClaimApproval;
    private ClaimApprovalListAdapter mAdapter;
    /**
     * Logged-in user's data, read once in initView; getParams takes the company and employee IDs
     * from it.
     */
    LoginResp.DataBean loginResp;
    private GeneralFunctions generalFunc;
    ProgressUtils progressUtils;
    private TextView txtvwNoData;
    TextView openTxtView, closeTxtView, textViewfromDate, textViewToDate;
    Button buttonChange;
    SimpleDateFormat ToDateFormat;

    /**
     * Records which date view opened the picker: 0 before any, 1 for from, 2 for to; onDateSet
     * treats every value other than 1 as the to date.
     */
    int flagDate = 0;
    /**
     * True until a request gets a reply, a JSON failure or an error; while true, getParams sends
     * fromDate and toDate instead of the view text. onResume sets it back to true.
     */
    boolean isFirstTime = true;
    /**
     * Rows for the adapter set up in initView; every change here is followed by
     * notifyDataSetChanged so the RecyclerView redraws.
     */
    private ArrayList<ClaimApprovalRecordModel> claimRecordModelList = new ArrayList<>();
    /**
     * Current tab code, "P" or "C"; set in onClick and reused by onResume and the change button.
     */
    private String Status;
    /**
     * Default range in dd/MM/yyyy, written by onResume; the date views show dd MMM yyyy instead.
     */
    String fromDate = "", toDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claimapproval_list);
        setToolBar("Claim Approval Requests");
        // English month names, as the pickers parse them, for dates chosen in the picker.
        ToDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        // initView must run after setContentView, because it looks up its views in that layout.
        initView();
    }

    public Context getActContext() {
        return ClaimApprovalListActivity.this;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Makes the next request send the default range rather than dates the user picked earlier.
        // On first start, Status is already "P" here, because onCreate, and with it initView's
        // performClick, runs before onResume.
        isFirstTime = true;
        String fromdate = getPreviousMonthDate(true);
        String todate = getPreviousMonthDate(false);
        fromDate = fromdate;
        toDate = todate;
        try {
            // The defaults are reparsed only to show them in the dd MMM yyyy form that FromDate
            // and ToDate parse back. If parsing fails, the views keep their old text.
            SimpleDateFormat input = new SimpleDateFormat("dd/MM/yyyy");
            Date fromcurrentdate = input.parse(fromdate);
            Date tocurrentdate = input.parse(todate);
            SimpleDateFormat output = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            String from = output.format(fromcurrentdate);
            String to = output.format(tocurrentdate);
            textViewfromDate.setText("" + from);
            textViewToDate.setText("" + to);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reloads the selected tab's claims on every return to this screen.
        getClaimList(Status);

    }

    /**
     * Looks up views and sets listeners, then selects the "P" tab and attaches the adapter.
     */
    public void initView() {
        loginResp = getUSerData();
        generalFunc = new GeneralFunctions(ClaimApprovalListActivity.this);
        closeTxtView = findViewById(R.id.closeTxtView);
        openTxtView = findViewById(R.id.openTxtView);

        progressUtils = new ProgressUtils(ClaimApprovalListActivity.this);
        txtvwNoData = findViewById(R.id.textViewNodata);

        textViewfromDate = findViewById(R.id.textviewFromDate);
        textViewToDate = findViewById(R.id.textviewToDate);
        buttonChange = findViewById(R.id.buttonChange);

        closeTxtView.setOnClickListener(this);
        openTxtView.setOnClickListener(this);
        textViewfromDate.setOnClickListener(this);
        textViewToDate.setOnClickListener(this);
        buttonChange.setOnClickListener(this);

        recyclerViewClaimApproval = findViewById(R.id.recycleViewClaimApproval);
        recyclerViewClaimApproval.setHasFixedSize(false);
        recyclerViewClaimApproval.setLayoutManager(new LinearLayoutManager(getActContext()));
        // Runs onClick for the open tab, which sets Status to "P" and starts a request before
        // mAdapter exists. This works only because the list is still empty, so getClaimList skips
        // its notifyDataSetChanged, and Volley delivers the reply on a later main-thread turn,
        // after the adapter is set.
        openTxtView.performClick();
        mAdapter = new ClaimApprovalListAdapter(claimRecordModelList, this);
        mAdapter.onItemClicked(this);
        recyclerViewClaimApproval.setAdapter(mAdapter);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();

        // The toolbar's up arrow acts like the back button.
        if (i == android.R.id.home) {
            ClaimApprovalListActivity.this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onItemClicked(int position) {
        Intent intent = new Intent(ClaimApprovalListActivity.this, ClaimApprovalActivity.class);
        intent.putExtra("Claim_App_ID", claimRecordModelList.get(position).getClaimAppID());
        intent.putExtra("Claim_App_DATE", claimRecordModelList.get(position).getClaimAppDate());
        intent.putExtra("Rpt_Level", claimRecordModelList.get(position).getRptLevel());
        intent.putExtra("S_Emp_ID", claimRecordModelList.get(position).getSEmpID());
        intent.putExtra("Emp_ID", claimRecordModelList.get(position).getEmpID());
        intent.putExtra("FinalApproval", claimRecordModelList.get(position).getFinalApprover());
        intent.putExtra("MobileAttachment", claimRecordModelList.get(position).getMobileAttachment());
        intent.putExtra("Status", claimRecordModelList.get(position).getApplicationStatus());
        intent.putExtra("Approval_Date", claimRecordModelList.get(position).getApproval_Date());
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tab switch: colours the chosen tab with the accent, greys the other, stores the status
        // code and reloads. Only the unselected tab's text colour is set.
        if (id == R.id.openTxtView) {
            openTxtView.setBackgroundColor(getActContext().getResources().getColor(R.color.colorAccent));
            closeTxtView.setBackgroundColor(getActContext().getResources().getColor(R.color.grey_700));
            Status = "P";
            closeTxtView.setTextColor(getActContext().getResources().getColor(R.color.white));
            getClaimList("P");
        } else if (id == R.id.closeTxtView) {
            closeTxtView.setBackgroundColor(getActContext().getResources().getColor(R.color.colorAccent));
            openTxtView.setBackgroundColor(getActContext().getResources().getColor(R.color.grey_700));
            Status = "C";
            openTxtView.setTextColor(getActContext().getResources().getColor(R.color.white));
            getClaimList("C");
        } else if (id == R.id.textviewFromDate) {
            // flagDate tells onDateSet which view receives the picked date.
            flagDate = 1;
            FromDate();
        } else if (id == R.id.textviewToDate) {
            flagDate = 2;
            ToDate();
        } else if (id == R.id.buttonChange) {
            // Only checks that both views have text; whether the from date comes before the to
            // date is not checked.
            boolean isfrom = !textViewfromDate.getText().toString().isEmpty();
            boolean isto = !textViewToDate.getText().toString().isEmpty();
            if (isfrom && isto) {
                getClaimList(Status);
            } else {
                Toast.makeText(getActContext(), "Please select date", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens the picker at the date shown in the to view. The text must parse as dd MMM yyyy; if it
     * doesn't, for example when it is empty, the exception is caught and no dialog appears.
     */
    public void ToDate() {
        final Calendar cal = Calendar.getInstance();
        final SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        try {
            cal.setTime(sdf.parse(textViewToDate.getText().toString()));
            DatePickerDialog datePickerDialog1 = DatePickerDialog.newInstance(ClaimApprovalListActivity.this, cal.get(Calendar.YEAR), // Initial year selection
                    cal.get(Calendar.MONTH), // Initial month selection
                    cal.get(Calendar.DAY_OF_MONTH));
            datePickerDialog1.setAccentColor(getResources().getColor(R.color.colorPrimaryDark));
            datePickerDialog1.setTitle("To Date");
            Calendar now = Calendar.getInstance();
            Calendar earlier = Calendar.getInstance();
            // Today and the days one week before and after it are highlighted.
            earlier.add(Calendar.WEEK_OF_YEAR, -1);
            Calendar later = Calendar.getInstance();
            later.add(Calendar.WEEK_OF_YEAR, 1);

            datePickerDialog1.setHighlightedDays(new Calendar[]{now, earlier, later});
            Calendar min = Calendar.getInstance();
            min.setTime(new Date());
            // The earliest selectable day is seven years before today; no latest day is set.
            min.add(Calendar.YEAR, -7);
            datePickerDialog1.setMinDate(min);
            datePickerDialog1.show(getSupportFragmentManager(), "Datepickerdialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
        Calendar cal = Calendar.getInstance();
        // Calendar.set only records fields, and getTime resolves them together, so setting the
        // month before the day does not roll over. For example, if today is day 31 and day 15 of a
        // 30-day month is picked, the result is day 15 of that month.
        cal.set(Calendar.MONTH, monthOfYear);
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // The time of day stays as now; only the formatted date text is kept.
        final String formatText = ToDateFormat.format(cal.getTime());
        if (flagDate == 1) {
            textViewfromDate.setText(formatText);
        } else {
            textViewToDate.setText(formatText);
        }
    }

    /**
     * Same as ToDate, but seeded from and titled for the from view. onDateSet tells the two apart
     * by flagDate, not by the dialog.
     */
    public void FromDate() {
        final Calendar cal = Calendar.getInstance();
        final SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        try {
            cal.setTime(sdf.parse(textViewfromDate.getText().toString()));
            DatePickerDialog datePickerDialog1 = DatePickerDialog.newInstance(ClaimApprovalListActivity.this, cal.get(Calendar.YEAR), // Initial year selection
                    cal.get(Calendar.MONTH), // Initial month selection
                    cal.get(Calendar.DAY_OF_MONTH));
            datePickerDialog1.setAccentColor(getResources().getColor(R.color.colorPrimaryDark));
            datePickerDialog1.setTitle("From Date");
            Calendar now = Calendar.getInstance();
            Calendar earlier = Calendar.getInstance();
            earlier.add(Calendar.WEEK_OF_YEAR, -1);
            Calendar later = Calendar.getInstance();
            later.add(Calendar.WEEK_OF_YEAR, 1);
            datePickerDialog1.setHighlightedDays(new Calendar[]{now, earlier, later});
            Calendar min = Calendar.getInstance();
            min.setTime(new Date());
            min.add(Calendar.YEAR, -7);
            datePickerDialog1.setMinDate(min);
            datePickerDialog1.show(getSupportFragmentManager(), "Datepickerdialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a request for one status and rebuilds the list from the reply. Without a connection it
     * only shows an alert and leaves the list and the no-data view unchanged.
     */
    private void getClaimList(final String status) {

        if (InternetUtils.isInternetIsConnected(getActContext())) {
            // Every call uses the app's one RequestQueue.
            RequestQueue queue = MyApplication.getInstance().getRequestQueue();
            // Emptying the list at once keeps the previous tab's rows from showing while the
            // request is pending.
            if (claimRecordModelList.size() > 0) {
                claimRecordModelList.clear();
                mAdapter.notifyDataSetChanged();
            }
            // The base URL is read from preferences, and AppConstant.URL and the endpoint name are
            // appended to it.
            String webURL = Pref.getString(getActContext(), PrefKey.MAINURL) + AppConstant.URL + "/ClaimApprovalRecords";
            Log.d("webUrlcall", webURL);
            StringRequest request = new StringRequest(Request.Method.POST, webURL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    Log.d("claimresponse", response);
                    // The reply is XML around a JSON string. An empty extraction goes to the final
                    // else, which shows the no-data text and leaves the list as the
                    // start-of-request clear left it.
                    String responseString = generalFunc.getStrObjectFromXML(response);
                    if (!responseString.equalsIgnoreCase("")) {
                        try {
                            JSONObject responseJsonObj = new JSONObject(generalFunc.getStrObjectFromXML(response));
                            String str_status = generalFunc.getJsonValue(responseJsonObj, "status");
                            generalFunc.getJsonValue(responseJsonObj, "msg");
                            // Only a status of "true", in any letter case, counts as success; a
                            // null status takes the else branch.
                            if (str_status != null && str_status.equalsIgnoreCase("true")) {

                                isFirstTime = false;
                                // Cleared again because a newer or older request, for example the
                                // one from onResume, may have filled the list after this request
                                // started. Several requests can be in flight at once.
                                if (claimRecordModelList.size() > 0) {
                                    claimRecordModelList.clear();
                                    mAdapter.notifyDataSetChanged();
                                }
                                // Each array element becomes one row, with its fields copied by
                                // their server key names. A null or empty array shows the no-data
                                // text instead.
                                JSONArray claimArray = generalFunc.getJsonArray("data", responseJsonObj);
                                if (claimArray != null && claimArray.length() > 0) {
                                    for (int i = 0; i < claimArray.length(); i++) {
                                        JSONObject obj = generalFunc.getJsonObject(claimArray, i);
                                        ClaimApprovalRecordModel model = new ClaimApprovalRecordModel();
                                        model.setEmpID(generalFunc.getJsonValue(obj, "Emp_ID"));
                                        model.setEmpFullName(generalFunc.getJsonValue(obj, "Emp_Full_Name"));
                                        model.setSupervisor(generalFunc.getJsonValue(obj, "Supervisor"));
                                        model.setSEmpID(generalFunc.getJsonValue(obj, "S_Emp_ID"));
                                        model.setClaimAppID(generalFunc.getJsonValue(obj, "Claim_App_ID"));
                                        model.setClaimAppCode(generalFunc.getJsonValue(obj, "Claim_App_Code"));
                                        model.setBranchName(generalFunc.getJsonValue(obj, "Branch_Name"));
                                        model.setDesigName(generalFunc.getJsonValue(obj, "Desig_Name"));
                                        model.setAlphaEmpCode(generalFunc.getJsonValue(obj, "Alpha_Emp_code"));
                                        model.setClaimAppDate(generalFunc.getJsonValue(obj, "Claim_App_Date"));
                                        model.setClaimAppStatus(generalFunc.getJsonValue(obj, "Claim_App_Status"));
                                        model.setClaimApprovalId(generalFunc.getJsonValue(obj, "Claim_approval_id"));
                                        model.setRptLevel(generalFunc.getJsonValue(obj, "Rpt_Level"));
                                        model.setSchemeID(generalFunc.getJsonValue(obj, "Scheme_ID"));
                                        model.setFinalApprover(generalFunc.getJsonValue(obj, "Final_Approver"));
                                        model.setIsFwdLeaveRej(generalFunc.getJsonValue(obj, "Is_Fwd_Leave_Rej"));
                                        model.setDesigID(generalFunc.getJsonValue(obj, "Desig_ID"));
                                        model.setTranID(generalFunc.getJsonValue(obj, "Tran_ID"));
                                        model.setSubmitFlag(generalFunc.getJsonValue(obj, "Submit_Flag"));
                                        model.setBranchID(generalFunc.getJsonValue(obj, "Branch_ID"));
                                        model.setGrdID(generalFunc.getJsonValue(obj, "Grd_ID"));
                                        model.setAttachment(generalFunc.getJsonValue(obj, "Attachment"));
                                        model.setApplicationStatus(generalFunc.getJsonValue(obj, "Application_Status"));
                                        model.setMobileAttachment(generalFunc.getJsonValue(obj, "MobileAttachment"));
                                        model.setApproval_Date(generalFunc.getJsonValue(obj, "Approval_Date"));
                                        claimRecordModelList.add(model);
                                    }
                                    mAdapter.notifyDataSetChanged();
                                    // This is the only path that hides the no-data text.
                                    txtvwNoData.setVisibility(View.GONE);
                                } else {
                                    claimRecordModelList.clear();
                                    mAdapter.notifyDataSetChanged();
                                    txtvwNoData.setVisibility(View.VISIBLE);
                                }

                            } else {
                                // A status other than true empties the list and shows the no-data
                                // text, the same result as an empty data array.
                                isFirstTime = false;
                                claimRecordModelList.clear();
                                mAdapter.notifyDataSetChanged();
                                txtvwNoData.setVisibility(View.VISIBLE);
                                Log.d("status", "false");

                            }

                        } catch (JSONException e) {
                            // A malformed reply shows the JSON parser's message in a dialog, along
                            // with the no-data text.
                            e.printStackTrace();
                            isFirstTime = false;
                            txtvwNoData.setVisibility(View.VISIBLE);
                            AlertUtils.messageBox(getActContext(), "", e.getMessage());
                        }
                    } else {
                        isFirstTime = false;
                        txtvwNoData.setVisibility(View.VISIBLE);
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or server failures only show the no-data text and log; the list was
                    // already emptied when the request started.
                    txtvwNoData.setVisibility(View.VISIBLE);
                    isFirstTime = false;
                    Log.d("ERROR", "error => " + error.toString());

                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    // Concatenating with "" turns the login IDs into strings; a null ID would be
                    // sent as the text null.
                    params.put("CmpID", "" + loginResp.getCmp_ID());
                    params.put("EmpID", "" + loginResp.getEmp_ID());
                    params.put("Claim_App_Status", status);
                    // While isFirstTime is true the dd/MM/yyyy defaults are sent; afterwards the
                    // on-screen dd MMM yyyy text is, so the server receives both formats over the
                    // life of the screen.
                    if (isFirstTime == true) {
                        params.put("FromDate", fromDate);
                    } else {
                        params.put("FromDate", "" + textViewfromDate.getText().toString());
                    }
                    if (isFirstTime == true) {
                        params.put("ToDate", toDate);
                    } else {
                        params.put("ToDate", "" + textViewToDate.getText().toString());
                    }

                    Log.d("claimrecordparams", "" + params);
                    return params;
                }
            };
            request.setShouldCache(true);
            // Each attempt gets 60000 ms, with Volley's default retry count and backoff
            // multiplier, so a slow reply is retried before the error listener runs.
            DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            request.setRetryPolicy(retryPolicy);
            queue.add(request);
        } else {
            InternetUtils.showInternetAlert(getActContext(), false);
        }
    }

    /**
     * Returns today moved one month back when the flag is true and one month forward otherwise,
     * formatted as dd/MM/yyyy. Calendar.add clamps the day to the target month's length, so on day
     * 31 with a 30-day target month the result is day 30.
     */
    public String getPreviousMonthDate(boolean isNeedPreviousDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Calendar cal = Calendar.getInstance();
        if (isNeedPreviousDate) {
            cal.add(Calendar.MONTH, -1);
        } else {
            cal.add(Calendar.MONTH, 1);
        }
        Log.d("getdate", sdf.format(cal.getTime()));
        return sdf.format(cal.getTime());
    }


}
