/*
 * Shows claim lines as text rows of date, claim type and amount in one ListView, filled from one
 * of two sources chosen by the isApicall extra. In server mode, one ClaimApplicationDetails post
 * fills the list and the buttons are hidden. In local mode, onResume rereads the rows from
 * ClaimDatabase each time the screen comes back, so a line added in AddClaimDetail shows on
 * return. Submit reads the same table, packs each row as a JSON object into one array and posts it
 * with ClaimApplicationInsert. On success it empties the table and redraws the list before showing
 * the alert.
 */
package com.orange.payroll.Activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.orange.payroll.MyApplication;
import com.orange.payroll.R;
import com.orange.payroll.ResponseModel.ClaimApplicationDetailModel;
import com.orange.payroll.ResponseModel.ClaimDetailModel;
import com.orange.payroll.ResponseModel.CommonResponse;
import com.orange.payroll.ResponseModel.LoginResp;
import com.orange.payroll.Utils.AlertUtils;
import com.orange.payroll.Utils.ClaimDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The lines of one claim application. isApicall "true" shows a claim on the server (extra claimappid);
 * "false" collects a new claim: the lines saved in ClaimDatabase, one more through AddClaimDetail, and Submit,
 * which sends them all as one claim application and clears them once it is stored.
 */
public class ClaimApplicationDetailListActivity extends BaseActivity {
    /**
     * Backs the adapter. It is cleared and refilled in place, so the adapter always sees the same
     * list object.
     */
    private final ArrayList<String> lines = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView textViewNoData;
    private ClaimDatabase myDb;
    private LoginResp.DataBean loginResp;
    /**
     * Fixed in onCreate from the extra; any value other than the text "true" selects local mode.
     */
    private boolean isApicall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claim_lines);
        setToolBar(getString(R.string.claim_application));
        loginResp = getUSerData();
        myDb = new ClaimDatabase(this);
        textViewNoData = findViewById(R.id.textViewNoData);
        adapter = new ArrayAdapter<>(this, R.layout.spinner_item_1, lines);
        ((ListView) findViewById(R.id.listClaimLines)).setAdapter(adapter);
        isApicall = "true".equals(getIntent().getStringExtra("isApicall"));
        if (isApicall) {
            findViewById(R.id.buttonLayout).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.txtvwClaimInfo)).setText(getIntent().getStringExtra("ClaimDate") + "  "
                    + getIntent().getStringExtra("ClaimStatus") + "  " + getIntent().getStringExtra("ClaimAppDoc"));
            loadClaimLines(getIntent().getStringExtra("claimappid"));
        } else {
            findViewById(R.id.btnAddLine).setOnClickListener(v -> startActivity(new Intent(this, AddClaimDetail.class)));
            findViewById(R.id.btnSubmit).setOnClickListener(v -> submitClaim());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The server list is loaded once in onCreate; only the local list is reread each time the
        // screen returns.
        if (!isApicall) {
            showSavedLines();
        }
    }

    private void show() {
        adapter.notifyDataSetChanged();
        // The no-data message shows whenever there are no rows, including after a failed or empty
        // server answer.
        textViewNoData.setVisibility(lines.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Lists the saved lines and hands them to MyApplication, where AddClaimDetail weighs the next one.
     */
    private void showSavedLines() {
        lines.clear();
        ArrayList<ClaimDetailModel.DataBean> data = new ArrayList<>();
        // try-with-resources closes the cursor even if a column lookup throws.
        try (Cursor cursor = myDb.getAllData()) {
            while (cursor.moveToNext()) {
                String forDate = cursor.getString(cursor.getColumnIndexOrThrow(ClaimDatabase.FOR_DATE));
                String amount = cursor.getString(cursor.getColumnIndexOrThrow(ClaimDatabase.AMOUNT));
                // Each row joins the date, claim type and amount with two spaces.
                lines.add(forDate + "  " + cursor.getString(cursor.getColumnIndexOrThrow(ClaimDatabase.CLAIM_TYPE)) + "  " + amount);
                // Keeps each line's type id, amount, limit type and date as a model, so the whole
                // set can be handed to MyApplication below.
                data.add(new ClaimDetailModel.DataBean(cursor.getString(cursor.getColumnIndexOrThrow(ClaimDatabase.TYPE_ID)), amount,
                        cursor.getString(cursor.getColumnIndexOrThrow(ClaimDatabase.LIMIT_TYPE)), forDate));
            }
        }
        MyApplication.getInstance().setData(data);
        show();
    }

    private void loadClaimLines(String claimAppId) {
        Map<String, String> params = new HashMap<>();
        // Prefixing an empty string turns the numeric ids into text for the form map.
        params.put("CmpID", "" + loginResp.getCmp_ID());
        params.put("EmpID", "" + loginResp.getEmp_ID());
        params.put("Claim_App_ID", claimAppId);
        postForm("ClaimApplicationDetails", params, response -> {
            ClaimApplicationDetailModel model = new Gson().fromJson(response, ClaimApplicationDetailModel.class);
            lines.clear();
            // Any answer without a true status and data leaves the list empty, and show() then
            // reveals the no-data message.
            if (model != null && Boolean.TRUE.equals(model.getStatus()) && model.getData() != null) {
                for (ClaimApplicationDetailModel.Data line : model.getData()) {
                    lines.add(line.getForDate() + "  " + line.getClaimName() + "  " + line.getClaimAmount());
                }
            }
            show();
        });
    }

    private void submitClaim() {
        JSONArray details = new JSONArray();
        try (Cursor cursor = myDb.getAllData()) {
            while (cursor.moveToNext()) {
                JSONObject line = new JSONObject();
                // These seven columns go into each JSON object under their column names, and every
                // value is sent as text.
                for (String column : new String[]{ClaimDatabase.FOR_DATE, ClaimDatabase.TYPE_ID, ClaimDatabase.KM, ClaimDatabase.AMOUNT,
                        ClaimDatabase.PURPOSE, ClaimDatabase.FILE_NAME, ClaimDatabase.IMAGE}) {
                    line.put(column, cursor.getString(cursor.getColumnIndexOrThrow(column)));
                }
                details.put(line);
            }
        } catch (JSONException e) {
            // The checked exception from JSONObject.put is rethrown unchecked, so postForm is
            // never reached with a partly built array.
            throw new IllegalStateException(e);
        }
        Map<String, String> params = new HashMap<>();
        params.put("CmpID", "" + loginResp.getCmp_ID());
        params.put("EmpID", "" + loginResp.getEmp_ID());
        // All lines travel in a single Details field as JSON array text; an empty table sends [].
        params.put("Details", details.toString());
        postForm("ClaimApplicationInsert", params, response -> {
            CommonResponse result = new Gson().fromJson(response, CommonResponse.class);
            if (result.isStatus()) {
                // The local lines are deleted only after the server reports success, so a refused
                // submit keeps them for another try. showSavedLines then also hands an empty list
                // to MyApplication.
                myDb.deleteAll();
                showSavedLines();
                // Pressing OK on the alert finishes the screen.
                AlertUtils.showSimpleAlert(this, getString(R.string.app_name), result.getMsg(), getString(R.string.ok), (dialog, which) -> finish());
            } else {
                AlertUtils.showSimpleAlert(this, getString(R.string.app_name), result.getMsg());
            }
        });
    }
}
