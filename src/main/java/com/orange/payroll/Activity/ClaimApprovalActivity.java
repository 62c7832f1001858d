/*
 * Shows the lines of one claim application to an approver. The header comes from the intent
 * extras, and one ClaimApprovalDetails post with the company id and Claim_App_ID fills the list
 * with each line's date, claim name, amount and status. It reuses the claim lines layout with the
 * buttons hidden, so the list is read-only.
 */
package com.orange.payroll.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.orange.payroll.R;
import com.orange.payroll.ResponseModel.ClaimApprovalDetailModel;
import com.orange.payroll.ResponseModel.LoginResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The lines of a claim that reached the approver (extras from ClaimApprovalListActivity).
 */
public class ClaimApprovalActivity extends BaseActivity {
    /**
     * Filled once by the post's listener; the adapter reads this same list.
     */
    private final ArrayList<String> lines = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claim_lines);
        setToolBar(getString(R.string.claim_approval));
        findViewById(R.id.buttonLayout).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.txtvwClaimInfo)).setText(getIntent().getStringExtra("Claim_App_DATE") + "  "
                + getIntent().getStringExtra("Status") + "  " + getIntent().getStringExtra("Approval_Date"));
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_item_1, lines);
        ((ListView) findViewById(R.id.listClaimLines)).setAdapter(adapter);
        final TextView textViewNoData = findViewById(R.id.textViewNoData);

        LoginResp.DataBean loginResp = getUSerData();
        Map<String, String> params = new HashMap<>();
        params.put("CmpID", "" + loginResp.getCmp_ID());
        // Only the company id and the claim id are sent to the service.
        params.put("Claim_App_ID", getIntent().getStringExtra("Claim_App_ID"));
        postForm("ClaimApprovalDetails", params, response -> {
            ClaimApprovalDetailModel model = new Gson().fromJson(response, ClaimApprovalDetailModel.class);
            // Any answer without a true status and data leaves the list empty and shows the
            // no-data message.
            if (model != null && Boolean.TRUE.equals(model.getStatus()) && model.getData() != null) {
                for (ClaimApprovalDetailModel.DataBean line : model.getData()) {
                    lines.add(line.getFORDATE() + "  " + line.getCLAIMNAME() + "  " + line.getAPPLICATIONAMOUNT() + "  " + line.getClaimStatus());
                }
            }
            adapter.notifyDataSetChanged();
            textViewNoData.setVisibility(lines.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }
}
