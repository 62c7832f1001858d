/*
 * Screen where an employee fills in one claim line (date, claim type, kilometres or amount,
 * purpose and an optional image) and, once it passes limit checks, stores it as a row in the local
 * ClaimDatabase before closing. onCreate starts CheckShemeAPI, a SOAP CheckScheme call, and only
 * when its status is true does getClaimTypes post to ClaimType and fill both the spinner and
 * claimTypeList in the same order. Choosing a type copies that entry's rate, limits and flags into
 * fields, and sums earlier claims of that type from MyApplication's data into total, reading the
 * chosen date from Date1. The Add button runs local checks on those fields and then calls
 * getClaimLimit, which adds the server's already-claimed ClaimAmount to the entered amount and
 * compares the sum with the limits before insertData and finish. Because the type listener reads
 * Date1, the date is expected to be picked before the type; changing the date later does not
 * recount total.
 */
package com.orange.payroll.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.orange.payroll.API.AppConstant;
import com.orange.payroll.API.SoapRequest;
import com.orange.payroll.MyApplication;
import com.orange.payroll.R;
import com.orange.payroll.ResponseModel.ClaimDetailModel;
import com.orange.payroll.ResponseModel.ClaimTypeModel;
import com.orange.payroll.ResponseModel.ClaimlimitCheck;
import com.orange.payroll.ResponseModel.CommonResponse;
import com.orange.payroll.ResponseModel.EmployeeDetailResponseModel;
import com.orange.payroll.ResponseModel.LoginResp;
import com.orange.payroll.Utils.AlertUtils;
import com.orange.payroll.Utils.ClaimDatabase;
import com.orange.payroll.Utils.CustomProgressDialog;
import com.orange.payroll.Utils.GeneralFunctions;
import com.orange.payroll.Utils.InternetUtils;
import com.orange.payroll.Utils.Pref;
import com.orange.payroll.Utils.PrefKey;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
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
 * Implements OnDateSetListener so that the date picker opened by FromDate reports back to
 * onDateSet on this activity. Most fields below are written by the spinner listener and read later
 * by the Add button and getClaimLimit, so they hold the settings of the most recently selected
 * claim type.
 */
public class AddClaimDetail extends BaseActivity implements DatePickerDialog.OnDateSetListener {
    LoginResp.DataBean loginResp;
    /**
     * claimtype comes from Claim_Type: nonzero marks a kilometre claim, which shows the km field
     * and derives the amount as km times strRate. cliamlimittype comes from Claim_Limit_Type:
     * nonzero is labelled Monthly and zero Daily, and its number is saved with the row.
     */
    int claimtype, cliamlimittype;
    private TextInputLayout input_layout_km;
    EmployeeDetailResponseModel.DataBean employeeDetailResponseModel;
    /**
     * Form fields. For kilometre types et_ammount is written by the km TextWatcher; otherwise it
     * is typed directly. Its text is parsed as a double at the limit checks and saved as text with
     * the row.
     */
    private EditText et_date, et_kilometer, et_ammount, et_purpose;
    /**
     * One progress dialog shared by the SOAP task and the Volley calls; each shows it before its
     * request and dismisses it in its callbacks.
     */
    CustomProgressDialog customProgressDialog;
    private MaterialSpinner spinnerclaimtype;
    /**
     * st_claimtype starts as the placeholder text, and the submit checks treat that exact text as
     * no type chosen. st_claimlimittype is "Monthly" or "Daily". TypeID is the selected Claim_ID,
     * sent as ClaimID and saved with the row. Date1 is the picked date as year-MM-day, built in
     * onDateSet and null until a date is picked.
     */
    private String st_claimtype = "Select Claim Type", st_claimlimittype, TypeID, Date1;
    private Button btn_browse;
    /**
     * Request codes passed to startActivityForResult in imageChooser and matched in
     * onActivityResult to tell a camera result from a gallery result.
     */
    private static final int PICK_IMAGE_GALLERY = 2, PICK_IMAGE_CAMERA = 1;
    /**
     * Base64 JPEG of the chosen attachment, set through encodeImage. The empty string means no
     * attachment, which the submit checks refuse when Attach_Mandatory is "true". A new pick
     * replaces the previous one.
     */
    private String imageFileBase = "";
    TextView textViewFileName, tv_lable;
    /**
     * strRate comes from Rate_Per_Km and multiplies the kilometres. MaxLimitKm and intMaxLimit are
     * both parsed from Max_Limit_Km, and empty text gives 0. claimmaxlimit is set from the same
     * field only for non-kilometre types, so after a kilometre type is chosen it keeps whatever it
     * last held.
     */
    double strRate, MaxLimitKm, intMaxLimit, claimmaxlimit;
    /**
     * Flags parsed from the selected type's strings and compared with 0 and 1 by the checks.
     * Claim_Allow_Beyond_Limit 1 lets an amount over the limit through after a warning; 0 blocks
     * it with a message.
     */
    int branchwiselimit, gradewiselimit, Claim_Allow_Beyond_Limit, desigwiselimit;
    /**
     * Compared with the exact text "true"; any other value, including "True", makes the attachment
     * optional.
     */
    String Attach_Mandatory;
    /**
     * Local store of claim rows. getClaimLimit inserts the finished claim through it and then
     * closes the activity.
     */
    private ClaimDatabase myDb;
    /**
     * Filled by getClaimTypes in the server's order. The spinner adapter is built from this list
     * in the same order, so a spinner position is also an index into it.
     */
    private final ArrayList<ClaimTypeModel> claimTypeList = new ArrayList<>();
    ClaimlimitCheck claimlimitCheck;
    GeneralFunctions generalFunc;
    Date date, date1;
    /**
     * Claims already on the list, taken from MyApplication in onCreate. The spinner listener reads
     * their ClaimID, ClaimAmount and ForDate to build total.
     */
    ArrayList<ClaimDetailModel.DataBean> addClaimResponses = new ArrayList<>();
    /**
     * Holds the amount of the last matching earlier claim read by the selection loop, and 0 when
     * none matched.
     */
    double preamount;
    /**
     * Two-digit month texts: monthNumber comes from an earlier claim's ForDate and monthNumber1
     * from Date1. monthNumber1 keeps its value between selections and is null until a date has
     * been read.
     */
    String monthNumber, monthNumber1;
    /**
     * Sum of earlier claims of the selected type that count against the limit. It is reset to 0 on
     * every selection and forced to 0 when the type allows claims beyond its limit. A value of 0
     * makes getClaimLimit skip its remaining-room test.
     */
    double total = 0.0;

    /**
     * Builds the screen and starts the load chain in this order: database, toolbar, views, earlier
     * claims, and then the scheme check, which in turn loads the claim types.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_claim_detail);
        // Opened before any listener can fire, because getClaimLimit writes the finished row
        // through it.
        myDb = new ClaimDatabase(getActContext());
        setToolBar(getResources().getString(R.string.add_claim_detail));
        // Must run before the listeners below are attached, because it assigns et_date, btn_browse
        // and spinnerclaimtype, which they are set on.
        initView();
        // Read here, before any claim type can be selected, so the selection loop has the list to
        // scan.
        addClaimResponses = MyApplication.getInstance().getData();
        Log.e("mytag", "Claim Object:" + addClaimResponses.size());
        try {
            // Any failure while reading the saved object is swallowed, leaving claimlimitCheck
            // null.
            claimlimitCheck = Pref.getClaimObject(getActContext(), "Claim", ClaimlimitCheck.class);
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            // With a connection the CheckShemeAPI task starts. Without one only the internet alert
            // is shown, the spinner stays empty and submit stops at the claim-type check.
            if (InternetUtils.isInternetIsConnected(AddClaimDetail.this)) {
                new CheckShemeAPI().execute();
            } else {
                InternetUtils.showInternetAlert(AddClaimDetail.this, false);
            }
        }


        et_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen date arrives in onDateSet, which fills both et_date and Date1.
                FromDate();
            }
        });

        btn_browse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for camera or gallery; the picked image comes back to onActivityResult.
                imageChooser();
            }
        });


        // Runs on each selection and copies the chosen type's settings into fields. The Add button
        // and getClaimLimit read those fields later, so a type must be selected before submitting.
        spinnerclaimtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Keeps the selected text as the claim name unless it equals the placeholder.
                if (!spinnerclaimtype.getSelectedItem().equals("Select Claim Type")) {
                    st_claimtype = spinnerclaimtype.getSelectedItem().toString();
                } else {
                    st_claimtype = "Select Claim Type";
                }
                // Position -1 is skipped and leaves the fields from the previous selection; any
                // other position indexes claimTypeList directly.
                if (i != -1) {
                    TypeID = claimTypeList.get(i).getClaim_ID();
                    // Integer.parseInt throws NumberFormatException when any of these server
                    // strings is empty or not a whole number, so the listener stops before the
                    // limits and label are set.
                    claimtype = Integer.parseInt(claimTypeList.get(i).getClaim_Type());
                    cliamlimittype = Integer.parseInt(claimTypeList.get(i).getClaim_Limit_Type());
                    gradewiselimit = Integer.parseInt(claimTypeList.get(i).getGrade_Wise_Limit());
                    branchwiselimit = Integer.parseInt(claimTypeList.get(i).getBranch_Wise_Limit());
                    desigwiselimit = Integer.parseInt(claimTypeList.get(i).getDesig_Wise_Limit());
                    Claim_Allow_Beyond_Limit = Integer.parseInt(claimTypeList.get(i).getClaim_Allow_Beyond_Limit());
                    // An empty Max_Limit_Km gives 0.0 here, as it does for MaxLimitKm below.
                    intMaxLimit = claimTypeList.get(i).getMax_Limit_Km().isEmpty() ? 0.0 : Double.parseDouble(claimTypeList.get(i).getMax_Limit_Km());
                    Attach_Mandatory = claimTypeList.get(i).getAttach_Mandatory();
                    // Any nonzero Claim_Limit_Type is labelled Monthly and only 0 is Daily. The
                    // label is shown in tv_lable.
                    if (cliamlimittype != 0) {
                        st_claimlimittype = "Monthly";
                    } else {
                        st_claimlimittype = "Daily";
                    }

                    // Each earlier claim whose ClaimID equals the selected TypeID adds its amount
                    // to total, counted afresh on each selection. The limit checks at submit
                    // subtract total from MaxLimitKm.
                    total = 0.0;
                    preamount = 0.0;
                    for (int k = 0; k < addClaimResponses.size(); k++) {
                        Log.e("mytag", "typeid:" + TypeID + "\naddClaimResponses.get(i).getClaimID()::" + addClaimResponses.get(k).getClaimID());
                        if (addClaimResponses.get(k).getClaimID().equals(TypeID)) {
                            preamount = Double.parseDouble(addClaimResponses.get(k).getClaimAmount());
                            // Example: earlier claims of this type of 100 and 50 in the selected
                            // month give total 150. With Max_Limit_Km 500 the submit checks then
                            // leave room for 350.
                            total = total + preamount;
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                            try {
                                // ForDate is parsed as yyyy-MM-dd. Text in another form throws
                                // ParseException, which is printed and leaves that claim counted
                                // in total, since it was added before the parse.
                                date = formatter.parse(addClaimResponses.get(k).getForDate());
                                monthNumber = (String) DateFormat.format("MM", date);
                                // Without a picked date, a toast is shown for each matching claim
                                // and the comparison below uses monthNumber1 as an earlier
                                // selection left it. While monthNumber1 is still null, nothing is
                                // subtracted.
                                if (Date1 != null && !Date1.isEmpty()) {
                                    date1 = formatter.parse(Date1);
                                    monthNumber1 = (String) DateFormat.format("MM", date1);
                                } else {
                                    Toast.makeText(activity, "Please Select date", Toast.LENGTH_SHORT).show();
                                }

                                // An earlier claim from a later month than the selected date does not count
                                if (monthNumber1 != null && Integer.parseInt(monthNumber) > Integer.parseInt(monthNumber1)) {
                                    total = total - preamount;
                                }
                                Log.e("mytag", "preamount::" + total + "claim limit" + st_claimtype + monthNumber + monthNumber1);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // When beyond-limit claims are allowed, earlier claims are ignored: a total of
                    // 0 makes getClaimLimit skip its remaining-room test.
                    if (Claim_Allow_Beyond_Limit == 1) {
                        total = 0.0;
                    }

                    // Kilometre type: the km field is shown and the amount comes from the
                    // TextWatcher. Otherwise the field is hidden and the amount is typed.
                    if (claimtype != 0) {
                        input_layout_km.setVisibility(View.VISIBLE);
                        // An empty Rate_Per_Km gives rate 0, so any kilometres yield the amount
                        // 0.0.
                        if (!claimTypeList.get(i).getRate_Per_Km().isEmpty()) {
                            strRate = Double.parseDouble(claimTypeList.get(i).getRate_Per_Km());
                        } else {
                            strRate = 0.0;
                        }

                        if (!claimTypeList.get(i).getMax_Limit_Km().isEmpty()) {
                            MaxLimitKm = Double.parseDouble(claimTypeList.get(i).getMax_Limit_Km());
                        } else {
                            MaxLimitKm = 0.0;
                        }
                        // The label shows the server's raw strings, so an empty rate or limit
                        // appears blank here even though the fields hold 0.
                        tv_lable.setText(String.format("Claim Petrol Rate : %s, Claim Max Amt : %s, %s ", claimTypeList.get(i).getRate_Per_Km(), claimTypeList.get(i).getMax_Limit_Km(), st_claimlimittype));
                    } else {
                        input_layout_km.setVisibility(View.GONE);
                        // Clearing the km text fires the TextWatcher with empty text, and that
                        // also clears the amount field.
                        et_kilometer.setText("");
                        // However the branch, grade and designation flags fall, claimmaxlimit and
                        // MaxLimitKm are both taken from Max_Limit_Km, and both are 0 when it is
                        // empty.
                        if ((branchwiselimit == 1 && gradewiselimit == 0) || (branchwiselimit == 0 && gradewiselimit == 1) || (desigwiselimit == 1)) {
                            if (!claimTypeList.get(i).getMax_Limit_Km().isEmpty()) {
                                claimmaxlimit = Double.parseDouble(claimTypeList.get(i).getMax_Limit_Km());
                                MaxLimitKm = Double.parseDouble(claimTypeList.get(i).getMax_Limit_Km());
                            } else {
                                claimmaxlimit = 0.0;
                                MaxLimitKm = 0.0;
                            }
                            tv_lable.setText(String.format("Claim Max Amt : %s,%s", claimTypeList.get(i).getMax_Limit_Km(), st_claimlimittype));
                        } else {

                            if (!claimTypeList.get(i).getMax_Limit_Km().isEmpty()) {
                                claimmaxlimit = Double.parseDouble(claimTypeList.get(i).getMax_Limit_Km());
                                MaxLimitKm = Double.parseDouble(claimTypeList.get(i).getMax_Limit_Km());
                            } else {
                                claimmaxlimit = 0.0;
                                MaxLimitKm = 0.0;
                            }
                            tv_lable.setText(String.format("Claim Max Amt : %s,%s", claimTypeList.get(i).getMax_Limit_Km(), st_claimlimittype));
                        }

                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Looks up the views, creates the helpers, and attaches the km TextWatcher and the Add
     * button's validation chain. Called once from onCreate before its listeners are attached.
     */
    private void initView() {
        // loginResp supplies the CmpID and EmpID sent with every server request on this screen.
        loginResp = getUSerData();
        employeeDetailResponseModel = getEmployeeData();
        TextInputLayout datetime = findViewById(R.id.datetime);
        et_date = findViewById(R.id.et_date);
        et_kilometer = findViewById(R.id.et_kilometer);
        et_ammount = findViewById(R.id.et_ammount);
        et_purpose = findViewById(R.id.et_purpose);
        tv_lable = findViewById(R.id.tv_lable);
        input_layout_km = findViewById(R.id.input_layout_km);
        Button btn_addclaim = findViewById(R.id.abb_btn);
        btn_browse = findViewById(R.id.btn_browes);
        textViewFileName = findViewById(R.id.textViewFileName);
        spinnerclaimtype = findViewById(R.id.spinnerclaimtype);
        customProgressDialog = new CustomProgressDialog(this);
        // generalFunc unwraps the XML-wrapped JSON replies and reads values from them in the
        // Volley callbacks.
        generalFunc = new GeneralFunctions(getActContext());

        // Keeps the amount in step with the kilometres, so the amount reflects km times strRate at
        // the moment of each edit. A later change of type does not recompute it until the km text
        // changes.
        et_kilometer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!charSequence.toString().isEmpty()) {
                    // Example: 12.5 km at rate 8 writes "100.0" into the amount field. Text that
                    // is not yet a number, such as a lone ".", leaves the amount empty.
                    try {
                        double km = Double.parseDouble("" + charSequence);
                        double ans = km * strRate;
                        et_ammount.setText("" + ans);
                    } catch (NumberFormatException e) {
                        et_ammount.setText("");
                    }
                } else {
                    et_ammount.setText("");
                }


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Validation runs in a fixed order: date, claim type, then the km path when the km field
        // is visible or the amount path when it is hidden. Each path that passes ends in
        // getClaimLimit, directly or through an Ok dialog, and the row is saved only from there.
        btn_addclaim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The date text is checked rather than Date1; onDateSet sets both together.
                if (TextUtils.isEmpty(et_date.getText())) {
                    Toast.makeText(activity, "Please Enter Date.", Toast.LENGTH_SHORT).show();
                } else if (st_claimtype.equals("Select Claim Type")) {
                    Toast.makeText(activity, "Please Select claim type", Toast.LENGTH_SHORT).show();
                } else {
                    // The listener shows the km field for kilometre types and hides it otherwise,
                    // so this splits kilometre claims from amount-only claims.
                    if (input_layout_km.getVisibility() == View.VISIBLE) {
                        if (TextUtils.isEmpty(et_kilometer.getText())) {
                            et_kilometer.setError("Please Enter Kilometer.");
                            et_kilometer.requestFocus();
                        } else {
                            // Only empty text or the exact text "0" is refused here. An amount
                            // computed from 0 km reads "0.0" and passes this test.
                            if (!TextUtils.isEmpty(et_ammount.getText()) && !et_ammount.getText().toString().equals("0")) {
                                Log.e("mytag", "claimmaxlimit:" + claimmaxlimit + "\nclaimtype:" + claimtype + "\nintMaxLimit:" + intMaxLimit);
                                // claimtype 0 is checked against claimmaxlimit; any other
                                // claimtype is checked against intMaxLimit. Both are 0 when
                                // Max_Limit_Km was empty, and a 0 limit refuses the claim below.
                                if (claimtype == 0) {
                                    if (claimmaxlimit > 0) {
                                        if (st_claimtype.equals("Select Claim Type")) {
                                            Toast.makeText(activity, "Please Select claim type", Toast.LENGTH_SHORT).show();
                                        } else if (Attach_Mandatory.equals("true") && imageFileBase.equals("")) {
                                            Toast.makeText(activity, "Attachment is mandatory.", Toast.LENGTH_SHORT).show();
                                        } else {
                                            // The local remaining-room check runs only when
                                            // exactly one of the branch-wise and grade-wise flags
                                            // is 1. When both are 0 or both are 1, control goes
                                            // straight to the server check.
                                            if ((branchwiselimit == 1 && gradewiselimit == 0) || (branchwiselimit == 0 && gradewiselimit == 1)) {
                                                double amount = Double.parseDouble(et_ammount.getText().toString());
                                                // Room left is MaxLimitKm minus preamount, the
                                                // amount of the last matching earlier claim.
                                                double updateamount = MaxLimitKm - preamount;
                                                Log.e("mytag", "updateamount:" + updateamount);
                                                if (amount <= updateamount) {
                                                    Log.e("mytag", "amn:" + amount);
                                                    if (amount < intMaxLimit) {
                                                        Log.e("mytag", "in if am:" + amount);
                                                        getClaimLimit();
                                                    } else {
                                                        // Over the per-claim limit: flag 0 stops with a
                                                        // message, and flag 1 warns and calls getClaimLimit
                                                        // when Ok is pressed. Any other value does nothing.
                                                        if (Claim_Allow_Beyond_Limit == 0) {
                                                            AlertUtils.messageBox(AddClaimDetail.this, "", "Amount is more than Claim Max Limit.");
                                                        } else if (Claim_Allow_Beyond_Limit == 1) {
                                                            final AlertDialog alertDialog = new AlertDialog.Builder(AddClaimDetail.this).create();
                                                            alertDialog.setTitle("");
                                                            alertDialog.setMessage("You are Applying More Than Your Claim Limit.");
                                                            alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Ok", new DialogInterface.OnClickListener() {
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    getClaimLimit();
                                                                    alertDialog.dismiss();
                                                                }
                                                            });
                                                            alertDialog.show();


                                                        }
                                                    }
                                                } else {
                                                    // When the amount is above the room left, flag 0
                                                    // stops with a message and flag 1 goes to the server
                                                    // check without a warning.
                                                    if (Claim_Allow_Beyond_Limit == 0) {
                                                        AlertUtils.messageBox(AddClaimDetail.this, "", "Amount is more than Claim Max Limit.");
                                                    } else if (Claim_Allow_Beyond_Limit == 1) {
                                                        getClaimLimit();
                                                    }
                                                }
                                            } else {

                                                getClaimLimit();
                                            }
                                        }
                                    } else {
                                        // A limit of 0, which includes an empty Max_Limit_Km,
                                        // refuses this claim type outright.
                                        AlertUtils.messageBox(AddClaimDetail.this, "", " You can not applying for this claim , your claim limit is 0.");
                                    }
                                } else {
                                    if (intMaxLimit > 0) {
                                        if (st_claimtype.equals("Select Claim Type")) {
                                            Toast.makeText(activity, "Please Select claim type", Toast.LENGTH_SHORT).show();
                                        } else if (Attach_Mandatory.equals("true") && imageFileBase.equals("")) {
                                            Toast.makeText(activity, "Attachment is mandatory.", Toast.LENGTH_SHORT).show();
                                        } else {
                                            if ((branchwiselimit == 1 && gradewiselimit == 0) || (branchwiselimit == 0 && gradewiselimit == 1)) {
                                                double amount = Double.parseDouble(et_ammount.getText().toString());

                                                // Example: MaxLimitKm 500, total 150 and amount 300
                                                // give room 350. Since 300 <= 350 and 300 <=
                                                // intMaxLimit 500, getClaimLimit runs. An amount of
                                                // 400 would exceed the room and take the branch
                                                // below.
                                                double updateamount = MaxLimitKm - total;
                                                Log.e("mytag", "updateamount:" + updateamount);
                                                if (amount <= updateamount) {
                                                    Log.e("mytag", "amount::::::" + amount);
                                                    if (amount <= intMaxLimit) {
                                                        Log.e("mytag", "in if am:" + amount);
                                                        getClaimLimit();
                                                    } else {
                                                        Log.e("mytag", "Claim_Allow_Beyond_Limit:" + Claim_Allow_Beyond_Limit);
                                                        if (Claim_Allow_Beyond_Limit == 0) {
                                                            AlertUtils.messageBox(AddClaimDetail.this, "", "Amount is more than Claim Max Limit.");
                                                        } else if (Claim_Allow_Beyond_Limit == 1) {
                                                            final AlertDialog alertDialog = new AlertDialog.Builder(AddClaimDetail.this).create();
                                                            alertDialog.setTitle("");
                                                            alertDialog.setMessage("You are Applying More Than Your Claim Limit.");
                                                            alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Ok", new DialogInterface.OnClickListener() {
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    getClaimLimit();
                                                                    alertDialog.dismiss();
                                                                }
                                                            });
                                                            alertDialog.show();


                                                        }
                                                    }
                                                } else {
                                                    if (Claim_Allow_Beyond_Limit == 0) {
                                                        AlertUtils.messageBox(AddClaimDetail.this, "", "Amount is more than Claim Max Limit.");
                                                    } else if (Claim_Allow_Beyond_Limit == 1) {
                                                        getClaimLimit();
                                                    }


                                                }
                                            } else {
                                                getClaimLimit();
                                            }
                                        }
                                    } else {
                                        AlertUtils.messageBox(AddClaimDetail.this, "", " You can not applying for this claim , your claim limit is 0.");
                                    }
                                }

                            } else {
                                // Reached when the amount is empty or exactly "0", for example
                                // while the km text is not yet a number. setError marks the field
                                // and requestFocus moves the cursor there.
                                et_ammount.setError("Please Enter Amount.");
                                et_ammount.requestFocus();
                            }
                        }


                    } else {
                        // Amount-only claims: the amount is typed directly, and the km text was
                        // cleared when the type was chosen.
                        if (!TextUtils.isEmpty(et_ammount.getText()) && !et_ammount.getText().toString().equals("0")) {
                            Log.e("mytag", "claimmaxlimit:" + claimmaxlimit + "\nclaimtype:" + claimtype + "\nintMaxLimit:" + intMaxLimit);
                            if (claimtype == 0) {
                                if (claimmaxlimit > 0) {
                                    if (st_claimtype.equals("Select Claim Type")) {
                                        Toast.makeText(activity, "Please Select claim type", Toast.LENGTH_SHORT).show();
                                    } else if (Attach_Mandatory.equals("true") && imageFileBase.equals("")) {
                                        Toast.makeText(activity, "Attachment is mandatory.", Toast.LENGTH_SHORT).show();
                                    } else {
                                        if ((branchwiselimit == 1 && gradewiselimit == 0) || (branchwiselimit == 0 && gradewiselimit == 1)) {
                                            // The typed text is parsed as a double here and again
                                            // in getClaimLimit; text that is not a number throws
                                            // NumberFormatException.
                                            double amount = Double.parseDouble(et_ammount.getText().toString());

                                            // Room left is MaxLimitKm minus total. For example,
                                            // MaxLimitKm 1000, total 400 and amount 700 give room
                                            // 600, so the beyond-limit flag below decides whether
                                            // to stop or go on.
                                            double updateamount = MaxLimitKm - total;
                                            Log.e("mytag", "updateamount:" + updateamount);
                                            if (amount <= updateamount) {
                                                Log.e("mytag", "km not amn:" + amount);
                                                if (amount <= intMaxLimit) {
                                                    Log.e("mytag", "in if am:" + amount);
                                                    getClaimLimit();
                                                } else {
                                                    if (Claim_Allow_Beyond_Limit == 0) {
                                                        AlertUtils.messageBox(AddClaimDetail.this, "", "Amount is more than Claim Max Limit.");
                                                    } else if (Claim_Allow_Beyond_Limit == 1) {
                                                        final AlertDialog alertDialog = new AlertDialog.Builder(AddClaimDetail.this).create();
                                                        alertDialog.setTitle("");
                                                        alertDialog.setMessage("You are Applying More Than Your Claim Limit.");
                                                        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Ok", new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                getClaimLimit();
                                                                alertDialog.dismiss();
                                                            }
                                                        });
                                                        alertDialog.show();


                                                    }

                                                }
                                            } else {
                                                if (Claim_Allow_Beyond_Limit == 0) {
                                                    AlertUtils.messageBox(AddClaimDetail.this, "", "Amount is more than Claim Max Limit.");
                                                } else if (Claim_Allow_Beyond_Limit == 1) {
                                                    getClaimLimit();
                                                }

                                            }
                                        } else {
                                            getClaimLimit();
                                        }
                                    }
                                } else {
                                    AlertUtils.messageBox(AddClaimDetail.this, "", " You can not applying for this claim , your claim limit is 0.");
                                }
                            } else {
                                // For a kilometre type on this path, the only local check is that
                                // the limit is above 0 and the attachment rule; the server check
                                // does the rest.
                                if (intMaxLimit > 0) {
                                    if (st_claimtype.equals("Select Claim Type")) {
                                        Toast.makeText(activity, "Please Select claim type", Toast.LENGTH_SHORT).show();
                                    } else if (Attach_Mandatory.equals("true") && imageFileBase.equals("")) {
                                        Toast.makeText(activity, "Attachment is mandatory.", Toast.LENGTH_SHORT).show();
                                    } else {

                                        getClaimLimit();
                                    }
                                } else {
                                    AlertUtils.messageBox(AddClaimDetail.this, "", " You can not applying for this claim , your claim limit is 0.");
                                }
                            }

                        } else {
                            et_ammount.setError("Please Enter Amount.");
                            et_ammount.requestFocus();
                        }
                    }
                }
            }
        });
    }

    private int getIndex(Spinner spinner, String myString) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)) {
                return i + 1;
            }
        }

        return 0;
    }

    /**
     * Offers two image sources in a dialog. The choice starts the matching activity with its
     * request code, and the result is handled in onActivityResult.
     */
    private void imageChooser() {
        String options[] = {"Take from camera", "Select from Gallery"};
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(AddClaimDetail.this);
        alertDialog.setTitle("Select From");
        alertDialog.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Index 0 is the camera; any other index, which here can only be 1, opens the
                // gallery.
                switch (i) {
                    case 0:
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // Without EXTRA_OUTPUT the camera app returns only a small thumbnail
                        // Bitmap in the "data" extra, and onActivityResult encodes that thumbnail.
                        startActivityForResult(intent, PICK_IMAGE_CAMERA);
                        break;
                    default:
                        Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent1, PICK_IMAGE_GALLERY);
                        break;
                }
            }
        });
        // create and show the alert dialog
        AlertDialog dialog = alertDialog.create();
        dialog.show();
    }

    /**
     * Turns the picked or captured image into the Base64 attachment and a display name. A
     * cancelled or failed result leaves the previous attachment and name in place.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PICK_IMAGE_GALLERY:
                    // The DATA column is read only to get a display name; the image bytes are read
                    // from the Uri through the content resolver.
                    Uri imageUri = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = this.getContentResolver().query(imageUri, filePathColumn, null, null, null);
                    cursor.moveToFirst();
                    String imageFilePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                    cursor.close();
                    // A provider that gives no path in DATA is labelled by the last part of its Uri.
                    if (imageFilePath == null) {
                        imageFilePath = imageUri.getLastPathSegment();
                    }

                    InputStream inputStream = null;
                    try {
                        inputStream = getContentResolver().openInputStream(imageUri);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    // The name is the text after the last slash, so a path ending in
                    // /photos/pic.jpg shows pic.jpg. A value with no slash gives lastIndexOf -1,
                    // so it is shown whole.
                    String selectedImage = imageFilePath.substring(imageFilePath.lastIndexOf("/") + 1);
                    textViewFileName.setText(selectedImage);
                    // The stream is decoded once into a Bitmap and encoded afresh, so the stored
                    // attachment is JPEG at quality 60 whatever the source format.
                    Bitmap yourSelectedImage = BitmapFactory.decodeStream(inputStream);
                    imageFileBase = encodeImage(yourSelectedImage);
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Log.e("mytag", "imageFileBase::" + imageFileBase);
                    break;

                case PICK_IMAGE_CAMERA:
                    // Only a thumbnail found in the "data" extra is used; without it the
                    // attachment and name stay unchanged.
                    if (data.getExtras().get("data") != null) {
                        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                        imageFileBase = encodeImage(bitmap);
                        Log.e("mytag", "imageFileBase::" + imageFileBase);
                        // The name uses whole seconds from the clock: 1234567 ms gives "1234", so
                        // the label reads claim_1234.png.
                        String imagename = System.currentTimeMillis() / 1000 + "";
                        textViewFileName.setText("claim_" + imagename + ".png");
                    }
                    break;
            }
        }
    }

    /**
     * Compresses to JPEG at quality 60 and Base64-encodes the bytes with NO_WRAP, so the result is
     * a single line with no line breaks. This string is what gets stored with the claim row.
     */
    private String encodeImage(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 60, baos);
        byte[] b = baos.toByteArray();
        String encImage = Base64.encodeToString(b, Base64.NO_WRAP);
        return encImage;
    }


    /**
     * Opens the date picker at today's date and caps it at today, so only today or earlier can be
     * chosen. Any exception while showing it is printed and no picker appears.
     */
    public void FromDate() {
        final Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        try {
            final DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(AddClaimDetail.this,
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.setAccentColor(getResources().getColor(R.color.colorPrimaryDark));
            datePickerDialog.setMaxDate(calendar);
            datePickerDialog.setTitle("From Date");
            datePickerDialog.show(getSupportFragmentManager(), "Datepickerdialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stores the picked date twice: et_date shows day/MM/year, and Date1 holds year-MM-day for the
     * server and the database. The picker's month counts from 0, so 1 is added and results below
     * 10 get a leading zero, while the day is not padded. Example: month 2 and day 5 give "03",
     * the display "5/03/" plus the year, and Date1 with "-03-5" after the year. Picking a date
     * does not recount total; that happens on the next type selection.
     */
    @Override
    public void onDateSet(DatePickerDialog dpd, int year, int month, int day) {
        String monthNumber;
        if (month < 9) {
            monthNumber = "0" + (month + 1);
        } else {
            monthNumber = String.valueOf(month + 1);
        }
        String datein = "" + day + "/" + monthNumber + "/" + year;
        Date1 = year + "-" + monthNumber + "-" + day;
        spinnerclaimtype.setClickable(true);
        et_date.setText(datein);

    }


    /**
     * Checks whether the employee may claim at all through the SOAP CheckScheme call with EmpID,
     * CmpID, SchemType "Claim" and ID 0. On success it starts getClaimTypes; otherwise it shows
     * the server message and closes the screen.
     */
    public class CheckShemeAPI extends AsyncTask<String, String, String> {
        /**
         * Built in onPreExecute, which AsyncTask runs before doInBackground, so the request is
         * ready when it is sent.
         */
        SoapObject request;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Dismissed at the start of onPostExecute, whatever the reply.
            customProgressDialog.show();
            request = new SoapObject("http://tempuri.org/", "CheckScheme");
            PropertyInfo EmpID = new PropertyInfo();
            EmpID.setName("EmpID");
            // The IDs come from the saved login held in loginResp.
            EmpID.setValue(loginResp.getEmp_ID());
            EmpID.setType(String.class);
            request.addProperty(EmpID);

            PropertyInfo CmpID = new PropertyInfo();
            CmpID.setName("CmpID");
            CmpID.setValue(loginResp.getCmp_ID());
            CmpID.setType(String.class);
            request.addProperty(CmpID);

            PropertyInfo SchemType = new PropertyInfo();
            SchemType.setName("SchemType");
            SchemType.setValue("Claim");
            SchemType.setType(String.class);
            request.addProperty(SchemType);

            PropertyInfo ID = new PropertyInfo();
            ID.setName("ID");
            ID.setValue(0);
            ID.setType(String.class);
            request.addProperty(ID);
            Log.i("check schem params", "" + request.toString());
        }

        /**
         * Any exception leaves resi as "". That fails JSON parsing in onPostExecute, whose message
         * is then shown, and no claim types load.
         */
        protected String doInBackground(String... params) {
            String resi = "";

            try {

                SoapRequest soapRequest = new SoapRequest();
                // The endpoint is the saved base URL under MAINURL plus AppConstant.URL. remotereq
                // makes the network call on this background thread.
                resi = soapRequest.remotereq(Pref.getString(AddClaimDetail.this, PrefKey.MAINURL) + AppConstant.URL, request, "http://tempuri.org/CheckScheme");

                Log.e("tag", "the result" + resi);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return resi;
        }

        @Override
        protected void onPostExecute(String resi) {
            super.onPostExecute(resi);
            customProgressDialog.dismiss();
            // A reply of exactly "anyType{}" is skipped with nothing shown, leaving the spinner
            // empty.
            if (!resi.equals("anyType{}")) {
                try {
                    JSONObject jobj = new JSONObject(resi);
                    // getString throws JSONException when the reply has no "msg" key. Control then
                    // lands in the catch below, which shows the exception message.
                    String msg = jobj.getString("msg");
                    Gson gson = new GsonBuilder().create();
                    // Gson maps the same text onto CommonResponse to read its status flag.
                    CommonResponse info = gson.fromJson(resi, CommonResponse.class);
                    if (info.isStatus()) {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
                            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                            StrictMode.setThreadPolicy(policy);
                            if (InternetUtils.isInternetIsConnected(AddClaimDetail.this)) {
                                // Claim types load only after the scheme check succeeds, so the
                                // spinner stays empty when the server refuses the employee.
                                getClaimTypes();
                            } else {
                                AlertUtils.showInternetDialog(AddClaimDetail.this);
                            }
                        }
                    } else {
                        // The dialog cannot be cancelled by back or by an outside touch, so the
                        // only way out is Ok, which dismisses it and closes the screen.
                        final AlertDialog alertDialog = new AlertDialog.Builder(AddClaimDetail.this).create();
                        alertDialog.setTitle("");
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.setCancelable(false);
                        alertDialog.setMessage(msg);

                        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.dismiss();
                                finish();
                            }
                        });
                        alertDialog.show();
                    }
                } catch (JSONException e) {
                    e.getStackTrace();
                    AlertUtils.messageBox(AddClaimDetail.this, "", e.getMessage());
                }
            }

        }
    }

    /**
     * Final check and save. Posts ClaimID and ForDate to ClaimLimit and reads data[0].ClaimAmount,
     * the amount already claimed for that type. It adds the entered amount and compares the sum
     * with MaxLimitKm for kilometre types or claimmaxlimit otherwise, then with MaxLimitKm minus
     * total when total is nonzero. On a pass, or on Ok under the beyond-limit flag, it inserts the
     * row and finishes. A status other than true falls back to checks on the entered amount alone.
     */
    private void getClaimLimit() {
        if (InternetUtils.isInternetIsConnected(this)) {
            customProgressDialog.show();
            RequestQueue queue = MyApplication.getInstance().getRequestQueue();
            String webUrlCall = Pref.getString(getBaseContext(), PrefKey.MAINURL) + AppConstant.URL + "/ClaimLimit";
            Log.d("webUrlcall", webUrlCall);

            StringRequest stringRequest = new StringRequest(Request.Method.POST, webUrlCall,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d("claimLimitResponse", response);
                            customProgressDialog.dismiss();
                            // An empty unwrapped reply only closes the progress dialog; nothing is
                            // saved and the form stays open.
                            if (!generalFunc.getStrObjectFromXML(response).equalsIgnoreCase("")) {

                                try {
                                    JSONObject responseObject = new JSONObject(generalFunc.getStrObjectFromXML(response));
                                    String status = generalFunc.getJsonValue(responseObject, "status");
                                    String strMessage = generalFunc.getJsonValue(responseObject, "msg");
                                    if (status != null && status.equalsIgnoreCase("true")) {
                                        JSONArray jsonArray = generalFunc.getJsonArray("data", responseObject);
                                        // Only the first element of data is read.
                                        JSONObject claimParam = generalFunc.getJsonObject(jsonArray, 0);
                                        String claimammount = generalFunc.getJsonValue(claimParam, "ClaimAmount");
                                        Log.e("mytag", "claimammount::" + claimammount);

                                        // Example: a server ClaimAmount of 200 and an entered 150
                                        // give 350. For a kilometre type with MaxLimitKm 500 that
                                        // passes; with total 100 it then needs 350 <= 400, which
                                        // also passes and saves the row.
                                        double maxClamamount = Double.parseDouble(claimammount) + Double.parseDouble(et_ammount.getText().toString());
                                        Log.e("mytag", "maxClamamount::" + maxClamamount + "\nMaxLimitKm" + MaxLimitKm);
                                        if (claimtype != 0) {
                                            if (maxClamamount <= MaxLimitKm) {
                                                // A total of 0, either because no earlier claims
                                                // counted or because beyond-limit claims are
                                                // allowed, skips the remaining-room test.
                                                if (total != 0.0) {
                                                    if (maxClamamount <= MaxLimitKm - total) {
                                                        // Arguments in order: Date1, claim name, km text,
                                                        // amount text, purpose, attachment name, Base64
                                                        // attachment, TypeID and the limit type number.
                                                        // finish then returns to the previous screen with
                                                        // the row stored.
                                                        myDb.insertData(Date1, st_claimtype, et_kilometer.getText().toString(), et_ammount.getText().toString(), et_purpose.getText().toString(), textViewFileName.getText().toString(), imageFileBase, "" + TypeID, "" + cliamlimittype);
                                                        finish();

                                                    } else {
                                                        final AlertDialog alertDialog = new AlertDialog.Builder(AddClaimDetail.this).create();
                                                        alertDialog.setTitle("");
                                                        alertDialog.setMessage("You are Applying More Than Your Claim Limit.");
                                                        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Ok", new DialogInterface.OnClickListener() {
                                                            // Ok only closes the dialog; nothing is saved and
                                                            // the form stays open so a smaller amount can be
                                                            // entered.
                                                            public void onClick(DialogInterface dialog, int which) {

                                                                alertDialog.dismiss();
                                                            }
                                                        });
                                                        alertDialog.show();

                                                    }
                                                } else {
                                                    myDb.insertData(Date1, st_claimtype, et_kilometer.getText().toString(), et_ammount.getText().toString(), et_purpose.getText().toString(), textViewFileName.getText().toString(), imageFileBase, "" + TypeID, "" + cliamlimittype);
                                                    finish();
                                                }

                                            } else {
                                                // Over MaxLimitKm: flag 0 stops with a message, and
                                                // flag 1 asks, with Ok saving the row and closing
                                                // the screen.
                                                if (Claim_Allow_Beyond_Limit == 0) {
                                                    AlertUtils.messageBox(AddClaimDetail.this, "", "Amount is more than Claim Max Limit.");
                                                } else if (Claim_Allow_Beyond_Limit == 1) {
                                                    final AlertDialog alertDialog = new AlertDialog.Builder(AddClaimDetail.this).create();
                                                    alertDialog.setTitle("");
                                                    alertDialog.setMessage("You are Applying More Than Your Claim Limit.");
                                                    alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Ok", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            myDb.insertData(Date1, st_claimtype, et_kilometer.getText().toString(), et_ammount.getText().toString(), et_purpose.getText().toString(), textViewFileName.getText().toString(), imageFileBase, "" + TypeID, "" + cliamlimittype);
                                                            alertDialog.dismiss();
                                                            finish();
                                                        }
                                                    });
                                                    alertDialog.show();
                                                }
                                                customProgressDialog.dismiss();
                                            }

                                        } else {
                                            // Non-kilometre types compare the sum with
                                            // claimmaxlimit, while the remaining-room test uses
                                            // MaxLimitKm; the selection read both from
                                            // Max_Limit_Km.
                                            if (maxClamamount <= claimmaxlimit) {
                                                if (total != 0.0) {
                                                    if (maxClamamount <= MaxLimitKm - total) {
                                                        myDb.insertData(Date1, st_claimtype, et_kilometer.getText().toString(), et_ammount.getText().toString(), et_purpose.getText().toString(), textViewFileName.getText().toString(), imageFileBase, "" + TypeID, "" + cliamlimittype);
                                                        finish();

                                                    } else {
                                                        final AlertDialog alertDialog = new AlertDialog.Builder(AddClaimDetail.this).create();
                                                        alertDialog.setTitle("");
                                                        alertDialog.setMessage("You are Applying More Than Your Claim Limit.");
                                                        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Ok", new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int which) {

                                                                alertDialog.dismiss();
                                                            }
                                                        });
                                                        alertDialog.show();

                                                    }
                                                } else {

                                                    myDb.insertData(Date1, st_claimtype, et_kilometer.getText().toString(), et_ammount.getText().toString(), et_purpose.getText().toString(), textViewFileName.getText().toString(), imageFileBase, "" + TypeID, "" + cliamlimittype);
                                                    finish();
                                                }

                                            } else {
                                                if (Claim_Allow_Beyond_Limit == 0) {
                                                    AlertUtils.messageBox(AddClaimDetail.this, "", "Amount is more than Claim Max Limit.");
                                                } else if (Claim_Allow_Beyond_Limit == 1) {
                                                    final AlertDialog alertDialog = new AlertDialog.Builder(AddClaimDetail.this).create();
                                                    alertDialog.setTitle("");
                                                    alertDialog.setMessage("You are Applying More Than Your Claim Limit.");
                                                    alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Ok", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            myDb.insertData(Date1, st_claimtype, et_kilometer.getText().toString(), et_ammount.getText().toString(), et_purpose.getText().toString(), textViewFileName.getText().toString(), imageFileBase, "" + TypeID, "" + cliamlimittype);
                                                            alertDialog.dismiss();
                                                            finish();
                                                        }
                                                    });
                                                    alertDialog.show();
                                                }
                                                customProgressDialog.dismiss();
                                            }
                                        }


                                    } else {
                                        // When the status is not true, the server's usage is not
                                        // added. Only the entered amount is compared with
                                        // intMaxLimit and, when total is nonzero, with MaxLimitKm
                                        // minus total.
                                        customProgressDialog.dismiss();
                                        if ((branchwiselimit == 1 && gradewiselimit == 0) || (branchwiselimit == 0 && gradewiselimit == 1)) {
                                            double amount = Double.parseDouble(et_ammount.getText().toString());
                                            // Example: intMaxLimit 500, total 200 and amount 250
                                            // pass 250 <= 500 and then 250 <= 300, so the row is
                                            // saved. An amount of 350 would fail the second test
                                            // and only warn.
                                            if (amount <= intMaxLimit) {

                                                if (total != 0.0) {
                                                    if (amount <= MaxLimitKm - total) {
                                                        myDb.insertData(Date1, st_claimtype, et_kilometer.getText().toString(), et_ammount.getText().toString(), et_purpose.getText().toString(), textViewFileName.getText().toString(), imageFileBase, "" + TypeID, "" + cliamlimittype);
                                                        finish();

                                                    } else {
                                                        final AlertDialog alertDialog = new AlertDialog.Builder(AddClaimDetail.this).create();
                                                        alertDialog.setTitle("");
                                                        alertDialog.setMessage("You are Applying More Than Your Claim Limit.");
                                                        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Ok", new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int which) {

                                                                alertDialog.dismiss();
                                                            }
                                                        });
                                                        alertDialog.show();

                                                    }

                                                } else {
                                                    myDb.insertData(Date1, st_claimtype, et_kilometer.getText().toString(), et_ammount.getText().toString(), et_purpose.getText().toString(), textViewFileName.getText().toString(), imageFileBase, "" + TypeID, "" + cliamlimittype);
                                                    finish();
                                                }

                                            } else {
                                                if (Claim_Allow_Beyond_Limit == 0) {
                                                    AlertUtils.messageBox(AddClaimDetail.this, "", "Amount is more than Claim Max Limit.");
                                                } else if (Claim_Allow_Beyond_Limit == 1) {
                                                    final AlertDialog alertDialog = new AlertDialog.Builder(AddClaimDetail.this).create();
                                                    alertDialog.setTitle("");
                                                    alertDialog.setMessage("You are Applying More Than Your Claim Limit.");
                                                    alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Ok", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            myDb.insertData(Date1, st_claimtype, et_kilometer.getText().toString(), et_ammount.getText().toString(), et_purpose.getText().toString(), textViewFileName.getText().toString(), imageFileBase, "" + TypeID, "" + cliamlimittype);
                                                            alertDialog.dismiss();
                                                            finish();
                                                        }
                                                    });
                                                    alertDialog.show();
                                                }


                                            }
                                        } else {
                                            double amount = Double.parseDouble(et_ammount.getText().toString());
                                            Log.e("mytag", "in false amount:" + amount + intMaxLimit);
                                            if (amount <= intMaxLimit) {
                                                double updateamount = MaxLimitKm - total;
                                                Log.e("mytag", "in if amount::::::" + amount + "\nupdate amount" + updateamount);
                                                if (total != 0.0) {
                                                    if (amount <= updateamount) {
                                                        Log.e("mytag", "in if::::::::::" + amount + intMaxLimit);

                                                        myDb.insertData(Date1, st_claimtype, et_kilometer.getText().toString(), et_ammount.getText().toString(), et_purpose.getText().toString(), textViewFileName.getText().toString(), imageFileBase, "" + TypeID, "" + cliamlimittype);
                                                        finish();
                                                    } else {
                                                        Log.e("mytag", "in else::::::::" + amount + intMaxLimit);


                                                        final AlertDialog alertDialog = new AlertDialog.Builder(AddClaimDetail.this).create();
                                                        alertDialog.setTitle("");
                                                        alertDialog.setMessage("You are Applying More Than Your Claim Limit.");
                                                        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Ok", new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int which) {

                                                                alertDialog.dismiss();
                                                            }
                                                        });
                                                        alertDialog.show();

                                                    }

                                                } else {
                                                    myDb.insertData(Date1, st_claimtype, et_kilometer.getText().toString(), et_ammount.getText().toString(), et_purpose.getText().toString(), textViewFileName.getText().toString(), imageFileBase, "" + TypeID, "" + cliamlimittype);
                                                    finish();
                                                }

                                            } else {
                                                if (Claim_Allow_Beyond_Limit == 0) {
                                                    AlertUtils.messageBox(AddClaimDetail.this, "", "Amount is more than Claim Max Limit.");
                                                } else if (Claim_Allow_Beyond_Limit == 1) {
                                                    final AlertDialog alertDialog = new AlertDialog.Builder(AddClaimDetail.this).create();
                                                    alertDialog.setTitle("");
                                                    alertDialog.setMessage("You are Applying More Than Your Claim Limit.");
                                                    alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Ok", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            myDb.insertData(Date1, st_claimtype, et_kilometer.getText().toString(), et_ammount.getText().toString(), et_purpose.getText().toString(), textViewFileName.getText().toString(), imageFileBase, "" + TypeID, "" + cliamlimittype);
                                                            alertDialog.dismiss();
                                                            finish();
                                                        }
                                                    });
                                                    alertDialog.show();
                                                }

                                            }
                                        }

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    customProgressDialog.dismiss();
                                }

                            } else {
                                customProgressDialog.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network errors, and timeouts after the retries, only close the progress
                    // dialog, with no message and nothing saved.
                    customProgressDialog.dismiss();
                }
            }) {

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    final Map<String, String> params = new HashMap<>();
                    params.put("CmpID", "" + loginResp.getCmp_ID());
                    params.put("EmpID", "" + loginResp.getEmp_ID());
                    params.put("ClaimID", "" + TypeID);
                    // ForDate is the date chosen in the form, so the usage is that of its period.
                    params.put("ForDate", "" + Date1);
                    Log.d("claimparams", "" + params);
                    return params;
                }
            };
            // Timeout of 60000 ms per attempt, with Volley's default retry count and backoff
            // multiplier.
            stringRequest.setShouldCache(true);
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(stringRequest);
        } else {
            InternetUtils.showInternetAlert(this, false);
        }
    }

    /**
     * Loads the claim types for this employee from ClaimType and fills claimTypeList and the
     * spinner adapter. Called from CheckShemeAPI once the scheme check passes.
     */
    private void getClaimTypes() {
        if (InternetUtils.isInternetIsConnected(this)) {
            customProgressDialog.show();
            RequestQueue queue = MyApplication.getInstance().getRequestQueue();
            String webUrlCall = Pref.getString(getBaseContext(), PrefKey.MAINURL) + AppConstant.URL + "/ClaimType";
            Log.d("webUrlcall", webUrlCall);

            StringRequest stringRequest = new StringRequest(Request.Method.POST, webUrlCall,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // getStrObjectFromXML unwraps the JSON text from the XML reply. Empty
                            // text means nothing usable, so only the progress dialog is closed.
                            if (!generalFunc.getStrObjectFromXML(response).equalsIgnoreCase("")) {

                                try {
                                    JSONObject responseObject = new JSONObject(generalFunc.getStrObjectFromXML(response));
                                    String status = generalFunc.getJsonValue(responseObject, "status");
                                    String strMessage = generalFunc.getJsonValue(responseObject, "msg");
                                    if (status != null && status.equalsIgnoreCase("true")) {
                                        JSONArray jsonArray = generalFunc.getJsonArray("data", responseObject);
                                        // A missing or empty data array leaves the spinner without
                                        // an adapter, so no type can be chosen and submit stops at
                                        // the claim-type check.
                                        if (jsonArray != null && jsonArray.length() > 0) {
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject claimParam = generalFunc.getJsonObject(jsonArray, i);
                                                // Each field is kept as the string returned by
                                                // getJsonValue; the spinner listener parses them
                                                // when the type is chosen.
                                                ClaimTypeModel model = new ClaimTypeModel();
                                                model.setClaim_ID(generalFunc.getJsonValue(claimParam, "Claim_ID"));
                                                model.setClaim_Name(generalFunc.getJsonValue(claimParam, "Claim_Name"));
                                                model.setClaim_Max_Limit(generalFunc.getJsonValue(claimParam, "Claim_Max_Limit"));
                                                model.setGrade_Wise_Limit(generalFunc.getJsonValue(claimParam, "Grade_Wise_Limit"));
                                                model.setBranch_Wise_Limit(generalFunc.getJsonValue(claimParam, "Branch_Wise_Limit"));
                                                model.setClaim_Limit_Type(generalFunc.getJsonValue(claimParam, "Claim_Limit_Type"));
                                                model.setClaim_Type(generalFunc.getJsonValue(claimParam, "Claim_Type"));
                                                model.setAttach_Mandatory(generalFunc.getJsonValue(claimParam, "Attach_Mandatory"));
                                                model.setClaim_Allow_Beyond_Limit(generalFunc.getJsonValue(claimParam, "Claim_Allow_Beyond_Limit"));
                                                model.setMax_Limit_Km(generalFunc.getJsonValue(claimParam, "Max_Limit_Km"));
                                                model.setRate_Per_Km(generalFunc.getJsonValue(claimParam, "Rate_Per_Km"));
                                                model.setDesig_Wise_Limit(generalFunc.getJsonValue(claimParam, "Desig_Wise_Limit"));
                                                // Entries are appended in the server's order.
                                                claimTypeList.add(model);
                                            }
                                            // Names are copied in the same order, so spinner
                                            // position i shows claimTypeList entry i.
                                            String[] claimtype = new String[claimTypeList.size()];
                                            for (int i = 0; i < claimTypeList.size(); i++) {
                                                claimtype[i] = claimTypeList.get(i).getClaim_Name();
                                            }

                                            // spinner_item_1 lays out the closed spinner, and the
                                            // drop-down rows use spinner_item.
                                            ArrayAdapter adapter = new ArrayAdapter<String>(AddClaimDetail.this, R.layout.spinner_item_1, claimtype);
                                            // Drop down layout style
                                            adapter.setDropDownViewResource(R.layout.spinner_item);
                                            spinnerclaimtype.setAdapter(adapter);
                                            customProgressDialog.dismiss();
                                        } else {
                                            customProgressDialog.dismiss();
                                        }

                                    } else {
                                        // A status other than true shows the server's msg text as
                                        // a toast.
                                        Toast.makeText(getActContext(), strMessage, Toast.LENGTH_SHORT).show();
                                        customProgressDialog.dismiss();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    customProgressDialog.dismiss();
                                }

                            } else {
                                customProgressDialog.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Errors only close the progress dialog, leaving the spinner empty.
                    customProgressDialog.dismiss();
                }
            }) {

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Only CmpID and EmpID are sent, both taken from the saved login.
                    final Map<String, String> params = new HashMap<>();
                    params.put("CmpID", "" + loginResp.getCmp_ID());
                    params.put("EmpID", "" + loginResp.getEmp_ID());
                    Log.d("claimparams", "" + params);
                    return params;
                }
            };
            stringRequest.setShouldCache(true);
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(stringRequest);
        } else {
            InternetUtils.showInternetAlert(this, false);
        }
    }

    public void getLimitCheck() {
        if (InternetUtils.isInternetIsConnected(this)) {
            customProgressDialog.show();
            RequestQueue queue = MyApplication.getInstance().getRequestQueue();
            String webUrlCall = Pref.getString(getBaseContext(), PrefKey.MAINURL) + AppConstant.URL + "/ClaimLimit";
            Log.d("webUrlcall", webUrlCall);

            StringRequest stringRequest = new StringRequest(Request.Method.POST, webUrlCall,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d("claimLimitResponse", response);
                            if (!generalFunc.getStrObjectFromXML(response).equalsIgnoreCase("")) {

                                try {
                                    JSONObject responseObject = new JSONObject(generalFunc.getStrObjectFromXML(response));
                                    String status = generalFunc.getJsonValue(responseObject, "status");
                                    String strMessage = generalFunc.getJsonValue(responseObject, "msg");
                                    if (status != null) {
                                        status.equalsIgnoreCase("true");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    customProgressDialog.dismiss();
                                }

                            } else {
                                customProgressDialog.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    customProgressDialog.dismiss();
                }
            }) {

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    final Map<String, String> params = new HashMap<>();
                    params.put("CmpID", "" + loginResp.getCmp_ID());
                    params.put("EmpID", "" + loginResp.getEmp_ID());
                    params.put("ClaimDate", "" + Date1);
                    params.put("Claim_Name", "" + st_claimtype);
                    params.put("Petrol_Km", "" + et_kilometer.getText().toString());
                    params.put("Claim_Amount", "" + et_ammount.getText().toString());
                    params.put("Claim_Description", "" + et_purpose.getText().toString());
                    params.put("Claim_Limit_Type", "" + (st_claimlimittype.equalsIgnoreCase("Daily") ? 0 : 1));
                    Log.d("claimparams", "" + params);
                    return params;
                }
            };
            stringRequest.setShouldCache(true);
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(stringRequest);
        } else {
            InternetUtils.showInternetAlert(this, false);
        }
    }

    /**
     * Returns this activity as the Context for the database and the helpers.
     */
    public Context getActContext() {
        return AddClaimDetail.this;
    }
}
