/*
 * Drives the claim-approval list that the home screen's approvals button starts, running in
 * Robolectric against the test server behind AppTestBase. openApprovals signs in and clicks the
 * button. It then builds the list activity from the started intent and keeps it in the approvals
 * field, which rows() and the tests read. Steps that reach the service run inside afterCalls with
 * the number of calls they are expected to make, so the assertions after them see the loaded list.
 */
package com.orange.payroll;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.orange.payroll.Activity.ClaimApprovalActivity;
import com.orange.payroll.Activity.ClaimApprovalListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;

public class ClaimApprovalTest extends AppTestBase {
    /**
     * Set by openApprovals, or by the test that builds its own controller; rows() reads whichever
     * activity was stored last.
     */
    private ClaimApprovalListActivity approvals;

    private void openApprovals(String loginCode, String password) {
        MainActivity home = home(loginCode, password);
        home.findViewById(R.id.btnClaimApprovals).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Setting up the list activity is expected to make two service calls before its first tab
        // is filled.
        afterCalls(2, () -> approvals = Robolectric.buildActivity(ClaimApprovalListActivity.class, intent).setup().get());
    }

    private List<String> rows() {
        return rowTitles(approvals.findViewById(R.id.recycleViewClaimApproval));
    }

    @Test
    public void pendingAndClosedTabsListTheTeamsClaimsWithinAMonthOfToday() {
        openApprovals("manager", "manager@1");
        // A row title joins the employee name and the claim number with two spaces, and the
        // pending tab is the one shown on opening.
        assertEquals(List.of("Ravi Kumar  CLM5005"), rows());
        afterCalls(1, () -> approvals.findViewById(R.id.closeTxtView).performClick());
        assertEquals(List.of("Meena Iyer  CLM5006", "John Dsouza  CLM5007"), rows());
    }

    @Test
    public void anApproverWithoutATeamSeesTheNoDataText() {
        openApprovals("ravi", "ravi@1");
        assertEquals(List.of(), rows());
        assertEquals(View.VISIBLE, approvals.findViewById(R.id.textViewNodata).getVisibility());
    }

    @Test
    public void changeReloadsForThePickedDatesAndAnEmptyDateIsRefused() {
        openApprovals("manager", "manager@1");
        // Moves the range back to between 60 and 30 days ago, so only a claim outside the default
        // month around today is listed.
        pickDate(approvals, approvals.findViewById(R.id.textviewFromDate), approvals, -60);
        pickDate(approvals, approvals.findViewById(R.id.textviewToDate), approvals, -30);
        afterCalls(1, () -> approvals.findViewById(R.id.buttonChange).performClick());
        assertEquals(List.of("John Dsouza  CLM5008"), rows());

        ((TextView) approvals.findViewById(R.id.textviewFromDate)).setText("");
        approvals.findViewById(R.id.buttonChange).performClick();
        assertEquals("Please select date", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withAFrenchLocaleTheDateLabelsStillOpenTheirPickers() {
        inLocale(Locale.FRANCE, () -> {
            openApprovals("manager", "manager@1");
            pickDate(approvals, approvals.findViewById(R.id.textviewFromDate), approvals, -20);
            // The second pick opens the picker from a label already written in the French locale.
            pickDate(approvals, approvals.findViewById(R.id.textviewFromDate), approvals, -20);
            pickDate(approvals, approvals.findViewById(R.id.textviewToDate), approvals, -5);
        });
    }

    @Test
    public void comingBackFromAClosedClaimReloadsTheClosedTab() {
        MainActivity home = home("manager", "manager@1");
        home.findViewById(R.id.btnClaimApprovals).performClick();
        ActivityController<ClaimApprovalListActivity> controller = Robolectric.buildActivity(ClaimApprovalListActivity.class, shadowOf(home).getNextStartedActivity());
        afterCalls(2, () -> approvals = controller.setup().get());
        afterCalls(1, () -> approvals.findViewById(R.id.closeTxtView).performClick());
        // Pausing and restarting the activity reloads the list with one call, and the closed tab
        // chosen before stays the one shown.
        afterCalls(1, () -> controller.pause().stop().restart().start().resume());
        assertEquals(List.of("Meena Iyer  CLM5006", "John Dsouza  CLM5007"), rows());
    }

    @Test
    public void tappingARowOpensTheClaimsLines() {
        openApprovals("manager", "manager@1");
        RecyclerView list = approvals.findViewById(R.id.recycleViewClaimApproval);
        // Its result is unused; the list is read once before the view holder at position 0 is
        // looked up.
        rows();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(approvals).getNextStartedActivity();
        assertEquals("5005", intent.getStringExtra("Claim_App_ID"));
        assertEquals("102", intent.getStringExtra("Emp_ID"));
        assertEquals("Pending", intent.getStringExtra("Status"));
        ClaimApprovalActivity[] claim = new ClaimApprovalActivity[1];
        // The claim screen loads the lines for the claim id in its extras with one call.
        afterCalls(1, () -> claim[0] = Robolectric.buildActivity(ClaimApprovalActivity.class, intent).setup().get());
        ListView lines = claim[0].findViewById(R.id.listClaimLines);
        assertEquals(2, lines.getAdapter().getCount());
        assertEquals(true, lines.getAdapter().getItem(0).toString().contains("Petrol  400.0  Pending"));
    }
}
