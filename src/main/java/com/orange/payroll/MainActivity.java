/*
 * Builds the home menu. Each button first sets the static rights for the chosen screen from the
 * stored privilege rows, then shows Claims or My Team Attendance as a fragment on the back stack,
 * or starts the claim approvals screen. Opening a fragment hides the menu. Once the back stack is
 * empty, the back stack listener shows the menu again, hides the refresh icon and resets the
 * title. The public static views, editRight and the Constant flags are shared state, so setRights
 * runs before each screen opens.
 */
package com.orange.payroll;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.orange.payroll.Activity.BaseActivity;
import com.orange.payroll.Activity.ClaimApprovalListActivity;
import com.orange.payroll.Fragment.FragmentClaim;
import com.orange.payroll.Fragment.FragmentMyTeamClocking;
import com.orange.payroll.ResponseModel.LoginResp;
import com.orange.payroll.Utils.Constant;

/**
 * The signed-in home: opens Claims and My Team Attendance in its container and Claim Approvals as a screen,
 * each with the rights of the stored privilege row of that screen.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static so other code can reach the toolbar icons; they point at this screen's views.
     */
    public static ImageView addTicketImgView;
    public static ImageView refreshImgView;
    /**
     * Holds the Is_Edit value of the privilege row for the screen opened last, or 0 when there is
     * no matching row.
     */
    public static int editRight;
    private View homeMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        addTicketImgView = findViewById(R.id.addTicketImgView);
        refreshImgView = findViewById(R.id.refreshImgView);
        homeMenu = findViewById(R.id.homeMenu);
        setToolBar(getString(R.string.home));
        LoginResp.DataBean user = getUSerData();
        // Stored in Constant so code outside this screen can read it.
        Constant.IS_ROUTE = user.getIs_Route();
        ((TextView) findViewById(R.id.txtvwWelcome)).setText(getString(R.string.welcome, user.getEmp_Full_Name()));
        findViewById(R.id.btnClaims).setOnClickListener(this);
        findViewById(R.id.btnMyTeamAttendance).setOnClickListener(this);
        findViewById(R.id.btnClaimApprovals).setOnClickListener(this);
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            // A count of 0 means back has popped the last fragment and the menu is on screen
            // again.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                homeMenu.setVisibility(View.VISIBLE);
                refreshImgView.setVisibility(View.GONE);
                setToolBar(getString(R.string.home));
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnClaims) {
            setRights(getString(R.string.menu_claim));
            openFragment(new FragmentClaim());
        } else if (id == R.id.btnMyTeamAttendance) {
            setRights(getString(R.string.menu_my_team_attendance));
            // Only the team attendance fragment shows the refresh icon; the back stack listener
            // hides it again.
            refreshImgView.setVisibility(View.VISIBLE);
            openFragment(new FragmentMyTeamClocking());
        } else if (id == R.id.btnClaimApprovals) {
            setRights(getString(R.string.menu_claim_approval));
            startActivity(new Intent(this, ClaimApprovalListActivity.class));
        }
    }

    /**
     * The rights of the screen named formName; none when the user has no row for it.
     */
    private void setRights(String formName) {
        // Reset first, so a screen opened earlier cannot lend its rights to this one.
        editRight = 0;
        Constant.CLAIM_FLAG_SAVE = false;
        Constant.CLAIM_FLAG_DELETE = false;
        Constant.ATTENDANCE_REGULARIZE_FLAG = false;
        for (LoginResp.Data1Bean row : getPriviledgeData()) {
            // Rows are matched by form name against the string resource; if several rows match,
            // the last one wins.
            if (formName.equals(row.getForm_Name())) {
                editRight = row.getIs_Edit();
                Constant.CLAIM_FLAG_SAVE = row.getIs_Save() == 1;
                // Regularizing attendance follows the same Is_Save flag as saving a claim.
                Constant.ATTENDANCE_REGULARIZE_FLAG = row.getIs_Save() == 1;
                Constant.CLAIM_FLAG_DELETE = row.getIs_Delete() == 1;
            }
        }
    }

    private void openFragment(Fragment fragment) {
        homeMenu.setVisibility(View.GONE);
        // replace plus addToBackStack lets back pop the fragment and return to the menu.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
    }
}
