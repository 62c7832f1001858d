/*
 * Shows the signed-in employee's claim applications for one status tab and a date range, and lets
 * pending claims be deleted by swiping. A tab click sets the shared status field and calls
 * getClaimList, which sends a form POST through Volley, parses the JSON taken from the reply into
 * claimRecordModelList and refreshes the ClaimAdapter built on that same list. The date text views
 * feed the request once isFirstTime is false; before that, the dd/MM/yyyy range set in onResume is
 * sent. A confirmed swipe on the pending tab runs the ClaimApplicationDelete task, which posts a
 * SOAP call and reloads the pending list when its result dialog is closed. Views must be bound in
 * initView before onResume, since onResume writes to them and clicks the pending tab.
 */
package com.orange.payroll.Fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.orange.payroll.API.AppConstant;
import com.orange.payroll.API.SoapRequest;
import com.orange.payroll.Activity.ClaimApplicationDetailListActivity;
import com.orange.payroll.Adapter.ClaimAdapter;
import com.orange.payroll.MainActivity;
import com.orange.payroll.MyApplication;
import com.orange.payroll.R;
import com.orange.payroll.ResponseModel.ClaimRecordModel;
import com.orange.payroll.ResponseModel.LoginResp;
import com.orange.payroll.Utils.AlertUtils;
import com.orange.payroll.Utils.Constant;
import com.orange.payroll.Utils.CustomProgressDialog;
import com.orange.payroll.Utils.GeneralFunctions;
import com.orange.payroll.Utils.InternetUtils;
import com.orange.payroll.Utils.Pref;
import com.orange.payroll.Utils.PrefKey;
import com.orange.payroll.Utils.SwipeToDeleteCallback;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.DateFormat;
import java.text.ParseException;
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
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * The class implements ClaimAdapter.setOnClickLis for row taps. The inner class setOnClickLis
 * further down is a separate View.OnClickListener used for the three status tabs.
 */
public class FragmentClaim extends BaseFragment implements ClaimAdapter.setOnClickLis, DatePickerDialog.OnDateSetListener, View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    RecyclerView recyclerView;
    ClaimAdapter adapter;
    TextView textViewfromDate, textViewToDate;
    Button buttonChange;
    /**
     * Set to 1 by the from-date view and 2 by the to-date view. onDateSet writes to the from view
     * only when this is 1 and to the to view in every other case, 0 included.
     */
    int flagDate = 0;
    DateFormat ToDateFormat;
    private String currentDate;
    TextView closeTxtView, openTxtView, onholdTxtView;
    /**
     * Current tab code: "P" pending, "A" approved, "R" rejected. The change button reuses it, and
     * the response handler reads it to decide whether to freeze the list.
     */
    String status;

    MainActivity mainActivity;

    ProgressBar eventProgress;
    GeneralFunctions generalFunc;
    private TextView txtvwNoData;
    LoginResp.DataBean loginRes;
    /**
     * While true, the request sends the dd/MM/yyyy fromDate and toDate fields. Every response or
     * error sets it to false, so later requests send the "dd MMM yyyy" text of the date views.
     * onResume resets it.
     */
    boolean isFirstTime = true;
    /**
     * Default range in dd/MM/yyyy, filled by onResume. It stays empty until then.
     */
    String fromDate = "", toDate = "";

    /**
     * The same instance is handed to ClaimAdapter, so clearing or filling it here changes what the
     * adapter shows once notified.
     */
    private ArrayList<ClaimRecordModel> claimRecordModelList = new ArrayList<>();
    private String mParam1;
    private String mParam2;
    private View rootView;

    public FragmentClaim() {
    }

    /**
     * Stores the two strings as arguments, and onCreate reads them back into mParam1 and mParam2.
     */
    public static FragmentClaim newInstance(String param1, String param2) {
        FragmentClaim fragment = new FragmentClaim();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // The cast throws ClassCastException if the host activity is not a MainActivity. Dialogs,
        // connectivity checks and the delete task all use this reference.
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_claim, container, false);
        getParentActivity().setToolBar(getResources().getString(R.string.menu_claim));
        // The delete task shows and dismisses this dialog, so it must exist before any swipe.
        customProgressDialog = new CustomProgressDialog(mainActivity);
        // The current date and time string is parsed and re-formatted, so that currentDate keeps
        // only its dd/MM/yyyy part.
        String curDateTime = CurrentDateAndTime();
        SimpleDateFormat selectedDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        Date mDate = null;
        try {
            mDate = selectedDateFormat.parse(curDateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
        df.format(mDate);
        SimpleDateFormat dff = new SimpleDateFormat("dd/MM/yyyy");
        currentDate = dff.format(mDate);
        // loginRes supplies the company and employee ids that both the list request and the delete
        // call send.
        loginRes = getUSerData();
        priviledgeData = getPriviledgeData();

        // addTicketImgView is a static view owned by MainActivity. It is shown here and hidden
        // again in onDestroy.
        MainActivity.addTicketImgView.setVisibility(View.VISIBLE);
        MainActivity.addTicketImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Constant.CLAIM_FLAG_SAVE gates adding a claim. Without it, only the no-rights
                // dialog appears.
                if (Constant.CLAIM_FLAG_SAVE) {

                    Intent addClaim = new Intent(getContext(), ClaimApplicationDetailListActivity.class);
                    // "false" opens the detail screen for a new claim. A row tap sends "true"
                    // together with the claim's fields.
                    addClaim.putExtra("isApicall", "false");
                    startActivity(addClaim);
                } else {
                    final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                    alertDialog.setTitle("");
                    alertDialog.setMessage("You have no rights to access this features.");
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.show();
                }


            }
        });

        // initView clicks the pending tab, so the first load starts here, before onResume sets the
        // default range.
        initView();

        return rootView;
    }

    private void enableSwipeToDeleteAndUndo() {
        Log.e("mytag", "calling inswirpe");
        // The callback receives the status value current at attach time, which is "P" because the
        // pending tab sets status before calling this method.
        SwipeToDeleteCallback swipeToDeleteCallback = new SwipeToDeleteCallback(mainActivity, status) {
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                Log.e("mytag", "inswirpe");
                // The adapter position indexes adapter.getData(), the list the adapter was built
                // on.
                final int position = viewHolder.getAdapterPosition();
                ClaimRecordModel recordModel = adapter.getData().get(position);

                // Constant.CLAIM_FLAG_DELETE gates deletion. Without it, the no-rights dialog is
                // shown and its Ok button reloads the pending list, which brings the swiped row
                // back.
                if (Constant.CLAIM_FLAG_DELETE) {
                    final AlertDialog alertDialog = new AlertDialog.Builder(mainActivity).create();
                    alertDialog.setTitle("");
                    // Not cancelable, so the user must pick Yes or No. Both choices delete, rebind
                    // or reload the swiped row.
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage("Are You Sure want to delete claim application?");
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            if (InternetUtils.isInternetIsConnected(mainActivity)) {
                                // The task removes the claim on the server. Its result dialog
                                // reloads the list, and that is what takes the row away.
                                new ClaimApplicationDelete(recordModel.getCode() + "").execute();
                            } else {
                                // Rebinding the row brings it back into view.
                                adapter.notifyItemChanged(position);
                                InternetUtils.showInternetAlert(mainActivity, false);
                            }
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // reload to bring back the swiped row
                            getClaimList("P");
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.show();

                } else {
                    final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                    alertDialog.setTitle("");
                    alertDialog.setMessage("You have no rights to access this features.");
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                            getClaimList("P");
                        }
                    });
                    alertDialog.show();
                }


            }
        };

        // The handler of an earlier call is detached, so one swipe is handled once.
        if (itemTouchhelper != null) {
            itemTouchhelper.attachToRecyclerView(null);
        }
        // A new helper is attached on each pending-tab click, including the clicks from initView
        // and onResume.
        itemTouchhelper = new ItemTouchHelper(swipeToDeleteCallback);
        itemTouchhelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Filled from getPriviledgeData in onCreateView.
     */
    ArrayList<LoginResp.Data1Bean> priviledgeData = new ArrayList<>();
    /**
     * Keeps the attached helper so the next enableSwipeToDeleteAndUndo call can detach it.
     */
    ItemTouchHelper itemTouchhelper;

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts from the default range, so date-view edits made before leaving are
        // not sent on the first reload.
        isFirstTime = true;
        // true moves one month back and false one month forward. On the 31st of a month that
        // follows a 30-day month, Calendar clamps the from date to the 30th.
        String fromDate = getPreviousMonthDate(true);
        String toDate = getPreviousMonthDate(false);
        this.fromDate = fromDate;
        this.toDate = toDate;
        final SimpleDateFormat dt1 = new SimpleDateFormat("dd/MM/yyyy");
        Date d1 = null, d2 = null;

        try {
            d1 = dt1.parse(fromDate);
            d2 = dt1.parse(toDate);
            final SimpleDateFormat dt2 = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            final String fdte = dt2.format(d1);
            final String todte = dt2.format(d2);

            // The views show the range as "dd MMM yyyy", the format FromDate and ToDate parse. If
            // parsing fails, the views keep their old text.
            textViewfromDate.setText("" + fdte);
            textViewToDate.setText("" + todte);
        } catch (Exception e) {
        }

        // Re-selects the pending tab on every resume. This reattaches the swipe handler and
        // reloads page "P", whatever tab was active before.
        openTxtView.performClick();
        Log.e("mytag", "openTxtView.isSelected():::::" + status);
    }

    private void initView() {

        generalFunc = new GeneralFunctions(getContext());

        eventProgress = rootView.findViewById(R.id.eventProgress);
        textViewfromDate = rootView.findViewById(R.id.tv_FromDate);
        textViewToDate = rootView.findViewById(R.id.tv_ToDate);
        recyclerView = rootView.findViewById(R.id.recycler_claim);
        txtvwNoData = rootView.findViewById(R.id.textViewNoData);
        buttonChange = rootView.findViewById(R.id.buttonChange);
        closeTxtView = rootView.findViewById(R.id.closeTxtView);
        openTxtView = rootView.findViewById(R.id.openTxtView);
        onholdTxtView = rootView.findViewById(R.id.onholdTxtView);

        textViewfromDate.setOnClickListener(this);
        textViewToDate.setOnClickListener(this);
        buttonChange.setOnClickListener(this);

        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getParentActivity()));
        // The adapter reads claimRecordModelList directly, and clickOnClaimtList routes row taps
        // back to this fragment.
        adapter = new ClaimAdapter(getParentActivity(), claimRecordModelList);
        recyclerView.setAdapter(adapter);
        adapter.clickOnClaimtList(this);

        // All three tabs share one handler type, which tells them apart by view id.
        closeTxtView.setOnClickListener(new setOnClickLis());
        openTxtView.setOnClickListener(new setOnClickLis());
        onholdTxtView.setOnClickListener(new setOnClickLis());

        // Pending is the starting tab. performClick runs the tab handler at once, which sets
        // status and starts a load.
        openTxtView.performClick();
        status = "P";

    }

    /**
     * The status parameter shadows the field. The request sends the parameter, while the freeze
     * check at the end of onResponse reads the field at the time the reply arrives.
     */
    private void getClaimList(String status) {
        if (InternetUtils.isInternetIsConnected(getParentActivity())) {
            RequestQueue queue = MyApplication.getInstance().getRequestQueue();

            // The old rows vanish as soon as a load starts. If there is no connection, the list is
            // left as it was and only the alert is shown.
            if (claimRecordModelList.size() > 0) {
                claimRecordModelList.clear();
                adapter.notifyDataSetChanged();
            }
            claimRecordModelList.clear();
            // Request a string response from the provided URL.
            String webUrl = Pref.getString(getContext(), PrefKey.MAINURL) + AppConstant.URL + "/ClaimApplicationRecords";
            Log.d("webUrlcall", webUrl);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, webUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String responseStr) {
                            Log.d("claimresponse", responseStr);
                            // A frozen list postpones layout, so it is unfrozen to show the reply
                            // and frozen again afterwards on the approved and rejected tabs.
                            recyclerView.setLayoutFrozen(false);
                            // An empty string from getStrObjectFromXML counts as no payload, so
                            // only the no-data text is shown.
                            if (!generalFunc.getStrObjectFromXML(responseStr).equalsIgnoreCase("")) {

                                try {
                                    JSONObject responseJsonObject = new JSONObject(generalFunc.getStrObjectFromXML(responseStr));

                                    String status = generalFunc.getJsonValue(responseJsonObject, "status");

                                    // Only a "status" value equal to "true", in any case, is
                                    // treated as success. Any other value, or none, empties the
                                    // list and shows the no-data text.
                                    if (status != null && status.equalsIgnoreCase("true")) {

                                        // Setting this to false means the next request sends the
                                        // text of the date views instead of the default range.
                                        isFirstTime = false;
                                        if (claimRecordModelList.size() > 0) {
                                            claimRecordModelList.clear();
                                            adapter.notifyDataSetChanged();
                                        }

                                        // A missing or empty "data" array is treated the same as
                                        // no records.
                                        JSONArray moDataJsonArr = generalFunc.getJsonArray("data",
                                                responseJsonObject);
                                        if (moDataJsonArr != null && moDataJsonArr.length() > 0) {
                                            for (int i = 0; i < moDataJsonArr.length(); i++) {

                                                JSONObject moDataJsonObject = generalFunc.getJsonObject(
                                                        moDataJsonArr, i);
                                                ClaimRecordModel model = new ClaimRecordModel();
                                                // Each array entry is mapped key by key. The Code,
                                                // status, date and document fields kept here are
                                                // what a row tap later passes to the detail screen.
                                                model.setCode(generalFunc.getJsonValue(moDataJsonObject, "Code"));
                                                model.setEmpFullName(generalFunc.getJsonValue(moDataJsonObject, "Emp_Full_Name"));
                                                model.setAlphaEmpCode(generalFunc.getJsonValue(moDataJsonObject, "Alpha_Emp_Code"));
                                                model.setClaimAppDate(generalFunc.getJsonValue(moDataJsonObject, "Claim_App_Date"));
                                                model.setImageName(generalFunc.getJsonValue(moDataJsonObject, "Image_Name"));
                                                model.setStatus(generalFunc.getJsonValue(moDataJsonObject, "Claim_App_Status"));
                                                model.setClaimAppDoc(generalFunc.getJsonValue(moDataJsonObject, "Claim_App_Doc"));
                                                model.setClaimName(generalFunc.getJsonValue(moDataJsonObject, "Claim_Name"));

                                                claimRecordModelList.add(model);
                                            }

                                            adapter.notifyDataSetChanged();
                                            txtvwNoData.setVisibility(View.GONE);
                                        } else {
                                            claimRecordModelList.clear();
                                            adapter.notifyDataSetChanged();
                                            txtvwNoData.setVisibility(View.VISIBLE);
                                        }

                                    } else {
                                        isFirstTime = false;
                                        claimRecordModelList.clear();
                                        adapter.notifyDataSetChanged();
                                        txtvwNoData.setVisibility(View.VISIBLE);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    isFirstTime = false;
                                    txtvwNoData.setVisibility(View.VISIBLE);
                                }


                            } else {
                                isFirstTime = false;
                                txtvwNoData.setVisibility(View.VISIBLE);
                            }
                            // On the approved and rejected tabs, the freeze is posted to run after
                            // the refresh is laid out. While frozen, RecyclerView drops touch
                            // events, so rows there cannot be swiped.
                            if (!"P".equals(FragmentClaim.this.status)) {
                                recyclerView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        recyclerView.setLayoutFrozen(true);
                                    }
                                });
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network error, the list stays as cleared when the request started, so
                    // only the no-data text is visible.
                    txtvwNoData.setVisibility(View.VISIBLE);
                    isFirstTime = false;
                    Log.d("ERROR", "error => " + error.toString());
                }
            }
            ) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("CmpID", "" + loginRes.getCmp_ID());
                    params.put("EmpID", "" + loginRes.getEmp_ID());
                    params.put("ClaimStatus", status);
                    // Example: on the first load the range goes out as dd/MM/yyyy from the fields.
                    // After the change button, it goes out as "dd MMM yyyy" from the date views.
                    if (isFirstTime) {
                        params.put("FromDate", fromDate);
                    } else {

                        params.put("FromDate", "" + textViewfromDate.getText().toString());
                    }

                    if (isFirstTime) {
                        params.put("ToDate", toDate);
                    } else {

                        params.put("ToDate", "" + textViewToDate.getText().toString());
                    }

                    Log.d("claimrecordparams", "" + params);
                    return params;
                }
            };
            stringRequest.setShouldCache(true);
            // The initial timeout is 60 seconds, with Volley's default retry count and backoff
            // multiplier.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    60000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            queue.add(stringRequest);
        } else {
            InternetUtils.showInternetAlert(getParentActivity(), false);
        }

    }

    @Override
    public void clickOnClaimtList(int pos) {
        Intent openClaimList = new Intent(getContext(), ClaimApplicationDetailListActivity.class);
        openClaimList.putExtra("claimappid", claimRecordModelList.get(pos).getCode());
        openClaimList.putExtra("ClaimStatus", claimRecordModelList.get(pos).getStatus());
        openClaimList.putExtra("ClaimDate", claimRecordModelList.get(pos).getClaimAppDate());
        openClaimList.putExtra("ClaimAppDoc", claimRecordModelList.get(pos).getClaimAppDoc());
        openClaimList.putExtra("isApicall", "true");
        startActivity(openClaimList);

    }

    /**
     * Despite the name, true returns the date one month back and false the date one month ahead.
     * Both are in dd/MM/yyyy, the format onResume parses.
     */
    public String getPreviousMonthDate(boolean month) {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");

        Calendar cal = Calendar.getInstance();
        if (month) {
            cal.add(Calendar.MONTH, -1);
        } else {

            cal.add(Calendar.MONTH, 1);
        }
        String fdate = format.format(cal.getTime());
        Log.d("getdate", fdate);
        return fdate;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_FromDate) {
            flagDate = 1;
            FromDate();
        } else if (v.getId() == R.id.tv_ToDate) {
            flagDate = 2;
            ToDate();
        } else if (v.getId() == R.id.buttonChange) {
            boolean isValidatefrmDate = !textViewfromDate.getText().toString().isEmpty();
            boolean isValidatetoDate = !textViewToDate.getText().toString().isEmpty();

            if (isValidatefrmDate && isValidatetoDate) {
                getClaimList(status);
            } else {
                Toast.makeText(getContext(), "Please select date", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens the picker on the date currently shown in the from view. If that text does not parse
     * as "dd MMM yyyy", ParseException is caught and no dialog appears.
     */
    public void FromDate() {
        Calendar now = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        try {
            Date date = dateFormat.parse(textViewfromDate.getText().toString());
            now.setTime(date);
            // The month goes in as Calendar.MONTH yields it, and onDateSet sets monthOfYear back
            // into Calendar.MONTH unchanged, so both sides use the same numbering.
            DatePickerDialog dpd = DatePickerDialog.newInstance(
                    FragmentClaim.this,
                    now.get(Calendar.YEAR),
                    now.get(Calendar.MONTH),
                    now.get(Calendar.DAY_OF_MONTH)
            );
            dpd.setAccentColor(getResources().getColor(R.color.colorPrimaryDark));
            dpd.setTitle("From Date");
            Calendar currentCalWeek = Calendar.getInstance();
            Calendar nextCalWeek = Calendar.getInstance();
            Calendar prevCalWeek = Calendar.getInstance();

            currentCalWeek = Calendar.getInstance();

            // highlight today and the same day one week before and after
            prevCalWeek = (Calendar) nextCalWeek.clone();
            // prevCalWeek is cloned before nextCalWeek is advanced, so it starts from now and ends
            // one week earlier.
            prevCalWeek.add(Calendar.WEEK_OF_MONTH, -1);

            nextCalWeek = Calendar.getInstance();
            nextCalWeek.add(Calendar.WEEK_OF_MONTH, 1);


            Calendar[] days = {currentCalWeek, prevCalWeek, nextCalWeek};

            dpd.setHighlightedDays(days);

            dpd.show(getActivity().getSupportFragmentManager(), "Datepickerdialog");
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    /**
     * Works like FromDate, but is seeded from the to view and titled "To Date".
     */
    public void ToDate() {
        Calendar now = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        try {
            Date date = dateFormat.parse(textViewToDate.getText().toString());
            now.setTime(date);
            DatePickerDialog dpd = DatePickerDialog.newInstance(
                    FragmentClaim.this,
                    now.get(Calendar.YEAR),
                    now.get(Calendar.MONTH),
                    now.get(Calendar.DAY_OF_MONTH)


            );
            dpd.setAccentColor(getResources().getColor(R.color.colorPrimaryDark));
            dpd.setTitle("To Date");
            Calendar currentCalWeek = Calendar.getInstance();
            Calendar nextCalWeek = Calendar.getInstance();
            Calendar prevCalWeek = Calendar.getInstance();

            currentCalWeek = Calendar.getInstance();

            // highlight today and the same day one week before and after
            prevCalWeek = (Calendar) nextCalWeek.clone();
            prevCalWeek.add(Calendar.WEEK_OF_MONTH, -1);

            nextCalWeek = Calendar.getInstance();
            nextCalWeek.add(Calendar.WEEK_OF_MONTH, 1);


            Calendar[] days = {currentCalWeek, prevCalWeek, nextCalWeek};

            dpd.setHighlightedDays(days);

            dpd.show(getActivity().getSupportFragmentManager(), "Datepickerdialog");
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        Calendar cal = Calendar.getInstance();
        // Calendar applies set calls only when getTime runs, so setting the month before the day
        // does not roll over. For example, picking the 30th of a 30-day month while today is the
        // 31st still gives the 30th.
        cal.set(Calendar.MONTH, monthOfYear);
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        String fromdate = dateFormat.format(cal.getTime());
        if (flagDate == 1) {
            textViewfromDate.setText(fromdate);
        } else {
            textViewToDate.setText(fromdate);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the shared add button that onCreateView made visible.
        MainActivity.addTicketImgView.setVisibility(View.GONE);
    }

    /**
     * Deletes one claim by id. onPreExecute builds the SOAP request on the UI thread,
     * doInBackground sends it, and onPostExecute reports the result and reloads the pending list.
     */
    class ClaimApplicationDelete extends AsyncTask<String, String, String> {
        SoapObject request;
        String claimAppID = "";

        public ClaimApplicationDelete(String claimAppID) {
            this.claimAppID = claimAppID;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog stays up until onPostExecute dismisses it.
            customProgressDialog.show();
            String strNamespace = "http://tempuri.org/";
            final String strMethodName = "ClaimApplicationDelete";

            // Two properties are sent: the company id from loginRes and the claim id passed to the
            // constructor.
            request = new SoapObject(strNamespace, strMethodName);

            PropertyInfo propInfoCmp = new PropertyInfo();
            propInfoCmp.setName("CmpID");
            propInfoCmp.setValue(loginRes.getCmp_ID());
            propInfoCmp.setType(String.class);
            request.addProperty(propInfoCmp);

            PropertyInfo propInfoPawd = new PropertyInfo();
            propInfoPawd.setName("Claim_App_ID");
            propInfoPawd.setValue(claimAppID);
            propInfoPawd.setType(String.class);
            request.addProperty(propInfoPawd);

            Log.i("claimDelete request", "" + request.toString());

        }

        @Override
        protected String doInBackground(String... strings) {
            String response = "";
            try {
                String strNamespace = "http://tempuri.org/";
                final String strMethodName = "ClaimApplicationDelete";

                String strSoapAction = strNamespace + strMethodName;
                SoapRequest obj = new SoapRequest();
                // The SOAP action is the namespace plus the method name. The endpoint is the
                // stored base URL plus AppConstant.URL.
                response = obj.remotereq(Pref.getString(mainActivity, PrefKey.MAINURL) + AppConstant.URL, request, strSoapAction);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Returns an empty string when the call throws.
            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            customProgressDialog.dismiss();
            Log.d("TAG", "getClaimApplicationDelete Result: " + s);

            try {
                // An empty string, which doInBackground returns after an exception, throws
                // JSONException here. Its message is shown and the list is reloaded.
                JSONObject joResult = new JSONObject(s);
                boolean status = joResult.getBoolean("status");
                final String msg = joResult.getString("msg");
                // Success and failure differ only in the order of dismiss and reload. Both show
                // the server's msg and reload "P" on Ok, which removes a deleted row or restores a
                // kept one.
                if (status) {
                    final AlertDialog alertDialog = new AlertDialog.Builder(mainActivity).create();
                    alertDialog.setTitle("");
                    alertDialog.setMessage(msg);
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (InternetUtils.isInternetIsConnected(mainActivity)) {
                                getClaimList("P");
                            } else {
                                InternetUtils.showInternetAlert(mainActivity, false);
                            }
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.show();

                } else {
                    final AlertDialog alertDialog = new AlertDialog.Builder(mainActivity).create();
                    alertDialog.setTitle("");
                    alertDialog.setMessage(msg);
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                            if (InternetUtils.isInternetIsConnected(mainActivity)) {
                                getClaimList("P");
                            } else {
                                InternetUtils.showInternetAlert(mainActivity, false);
                            }
                        }
                    });
                    alertDialog.show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                // The parse error message is shown and the list is reloaded, so the swiped row
                // comes back.
                AlertUtils.messageBox(mainActivity, "", e.getMessage());
                getClaimList("P");
            }

        }
    }

    /**
     * Tab handler. Each branch highlights its own tab, greys the other two, sets status and loads
     * that status.
     */
    public class setOnClickLis implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.openTxtView) {
                openTxtView.setBackgroundColor(getContext().getResources().getColor(R.color.colorAccent));
                onholdTxtView.setBackgroundColor(getContext().getResources().getColor(R.color.grey_700));
                closeTxtView.setBackgroundColor(getContext().getResources().getColor(R.color.grey_700));
                status = "P";
                onholdTxtView.setTextColor(getContext().getResources().getColor(R.color.white));
                closeTxtView.setTextColor(getContext().getResources().getColor(R.color.white));
                // Only the pending tab unfreezes the list and reattaches the swipe handler. A
                // frozen list from the other tabs would drop swipe gestures.
                recyclerView.setLayoutFrozen(false);
                enableSwipeToDeleteAndUndo();
                if (InternetUtils.isInternetIsConnected(mainActivity)) {
                    getClaimList("P");
                } else {
                    InternetUtils.showInternetAlert(mainActivity, false);
                }
            } else if (id == R.id.onholdTxtView) {
                onholdTxtView.setBackgroundColor(getContext().getResources().getColor(R.color.colorAccent));
                openTxtView.setBackgroundColor(getContext().getResources().getColor(R.color.grey_700));
                closeTxtView.setBackgroundColor(getContext().getResources().getColor(R.color.grey_700));
                // The list is frozen 200 ms after the tab click. A reply that comes later
                // unfreezes it to show the rows, then freezes it again.
                status = "A";
                openTxtView.setTextColor(getContext().getResources().getColor(R.color.white));
                closeTxtView.setTextColor(getContext().getResources().getColor(R.color.white));

                if (InternetUtils.isInternetIsConnected(mainActivity)) {
                    getClaimList("A");
                } else {
                    InternetUtils.showInternetAlert(mainActivity, false);
                }

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.setLayoutFrozen(true);
                    }
                }, 200);

            } else if (id == R.id.closeTxtView) {
                closeTxtView.setBackgroundColor(getContext().getResources().getColor(R.color.colorAccent));
                openTxtView.setBackgroundColor(getContext().getResources().getColor(R.color.grey_700));
                onholdTxtView.setBackgroundColor(getContext().getResources().getColor(R.color.grey_700));
                status = "R";
                openTxtView.setTextColor(getContext().getResources().getColor(R.color.white));
                onholdTxtView.setTextColor(getContext().getResources().getColor(R.color.white));
                if (InternetUtils.isInternetIsConnected(mainActivity)) {
                    getClaimList("R");
                } else {
                    InternetUtils.showInternetAlert(mainActivity, false);
                }

                Handler handler1 = new Handler();
                handler1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.setLayoutFrozen(true);
                    }
                }, 200);

            }
        }
    }
}
