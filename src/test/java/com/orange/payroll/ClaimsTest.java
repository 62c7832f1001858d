/*
 * Exercises the claims fragment that the home screen's claims button puts in its container. It
 * covers the status tabs, the date range, opening a claim's lines, adding a new claim from locally
 * saved lines, and deleting by swipe with and without rights or a working service. openClaims
 * keeps the home activity and the fragment in fields that list(), rows() and tab() read.
 * swipeFirstRow calls the list's swipe callback directly, and the tests then answer the alerts it
 * raises with pressAlertButton, wrapping in afterCalls the presses that reach the service.
 */
package com.orange.payroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.orange.payroll.API.AppConstant;
import com.orange.payroll.API.SoapRequest;
import com.orange.payroll.Activity.ClaimApplicationDetailListActivity;
import com.orange.payroll.Fragment.FragmentClaim;
import com.orange.payroll.Utils.ClaimDatabase;

import org.junit.Test;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ClaimsTest extends AppTestBase {
    private MainActivity home;
    private FragmentClaim claims;

    private void openClaims(String loginCode, String password) {
        home = home(loginCode, password);
        // The click's fragment transaction commits only when the main looper idles, and the
        // fragment's first load is counted within the same two expected calls.
        afterCalls(2, () -> {
            home.findViewById(R.id.btnClaims).performClick();
            shadowOf(home.getMainLooper()).idle();
        });
        // The fragment is looked up in the container only after the transaction above has
        // committed.
        claims = (FragmentClaim) home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private RecyclerView list() {
        return claims.getView().findViewById(R.id.recycler_claim);
    }

    private List<String> rows() {
        return rowTitles(list());
    }

    /**
     * Selects a tab by its view id, waits for its one load call and returns the titles shown after
     * it.
     */
    private List<String> tab(int id) {
        afterCalls(1, () -> claims.getView().findViewById(id).performClick());
        return rows();
    }

    @Test
    public void tabsListTheUsersClaimsOfTheirStatusWithinAMonthOfToday() {
        openClaims("manager", "manager@1");
        // Each tab shows only the signed-in user's claims of one status.
        assertEquals(List.of("Food"), tab(R.id.openTxtView));
        assertEquals(List.of("Petrol"), tab(R.id.onholdTxtView));
        assertEquals(List.of("Hotel"), tab(R.id.closeTxtView));
    }

    @Test
    public void afterTheApprovedTabTheRejectedTabShowsItsOwnRows() {
        openClaims("manager", "manager@1");
        afterCalls(1, () -> claims.getView().findViewById(R.id.onholdTxtView).performClick());
        // Runs main-looper work posted with delays of up to 300 ms, so the list settles before the
        // next tab is clicked.
        shadowOf(home.getMainLooper()).idleFor(Duration.ofMillis(300));
        afterCalls(1, () -> claims.getView().findViewById(R.id.closeTxtView).performClick());
        shadowOf(home.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Counts the laid-out children rather than adapter titles, so rows left over from the
        // approved tab would fail the check.
        assertEquals(1, list().getChildCount());
        assertEquals("Hotel", ((TextView) list().getChildAt(0).findViewById(R.id.txtvwTitle)).getText().toString());
    }

    @Test
    public void withAFrenchLocaleTheDateLabelsStillOpenTheirPickers() {
        inLocale(Locale.FRANCE, () -> {
            openClaims("manager", "manager@1");
            pickDate(home, claims.getView().findViewById(R.id.tv_FromDate), claims, -20);
            pickDate(home, claims.getView().findViewById(R.id.tv_FromDate), claims, -20);
        });
    }

    @Test
    public void changeReloadsForThePickedDatesAndAnEmptyDateIsRefused() {
        openClaims("manager", "manager@1");
        pickDate(home, claims.getView().findViewById(R.id.tv_FromDate), claims, -80);
        // A range from 80 to 40 days ago holds one open claim that the default month leaves out.
        pickDate(home, claims.getView().findViewById(R.id.tv_ToDate), claims, -40);
        afterCalls(1, () -> claims.getView().findViewById(R.id.buttonChange).performClick());
        assertEquals(List.of("Food"), rows());
        // The label keeps a two-digit day, a capitalised three-letter month and a four-digit year,
        // separated by single spaces.
        assertTrue(((TextView) claims.getView().findViewById(R.id.tv_FromDate)).getText().toString().matches("\\d\\d [A-Z][a-z]{2} \\d{4}"));

        ((TextView) claims.getView().findViewById(R.id.tv_ToDate)).setText("");
        claims.getView().findViewById(R.id.buttonChange).performClick();
        assertEquals("Please select date", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingARowOpensTheClaimsLinesFromTheService() {
        openClaims("manager", "manager@1");
        list().findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Opening an existing claim passes isApicall as the string true along with the claim id,
        // and the detail screen then fetches the lines with one call.
        assertEquals("true", intent.getStringExtra("isApicall"));
        assertEquals("5001", intent.getStringExtra("claimappid"));
        ClaimApplicationDetailListActivity[] detail = new ClaimApplicationDetailListActivity[1];
        afterCalls(1, () -> detail[0] = Robolectric.buildActivity(ClaimApplicationDetailListActivity.class, intent).setup().get());
        ListView lines = detail[0].findViewById(R.id.listClaimLines);
        assertEquals(1, lines.getAdapter().getCount());
        assertTrue(lines.getAdapter().getItem(0).toString().endsWith("Food  350.0"));
    }

    @Test
    public void addIconWithoutSaveRightsShowsTheMessage() {
        openClaims("ravi", "ravi@1");
        // The add icon is a static view on MainActivity, so it is reached without going through
        // the fragment.
        MainActivity.addTicketImgView.performClick();
        assertEquals("You have no rights to access this features.", alertMessage());
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void newClaimListsTheSavedLinesAndSubmitsThemAsOnePendingClaim() {
        openClaims("manager", "manager@1");
        assertEquals(View.VISIBLE, MainActivity.addTicketImgView.getVisibility());
        MainActivity.addTicketImgView.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("false", intent.getStringExtra("isApicall"));
        // The line is saved to the local store before the detail screen is built, so the screen
        // lists it when created; its date is today's, formatted without zero padding.
        String today = new SimpleDateFormat("yyyy-M-d").format(Calendar.getInstance().getTime());
        new ClaimDatabase(home).insertData(today, "Food", "", "120", "Tea", "", "", "2", "0");
        ClaimApplicationDetailListActivity newClaim = Robolectric.buildActivity(ClaimApplicationDetailListActivity.class, intent).setup().get();
        assertEquals(1, ((ListView) newClaim.findViewById(R.id.listClaimLines)).getAdapter().getCount());
        // The shared application list holds the saved line, whose claim id equals the eighth
        // insertData argument.
        assertEquals("2", MyApplication.getInstance().getData().get(0).getClaimID());

        newClaim.findViewById(R.id.btnAddLine).performClick();
        assertEquals("com.orange.payroll.Activity.AddClaimDetail", shadowOf(newClaim).getNextStartedActivity().getComponent().getClassName());

        // Submitting makes one call. Afterwards the local store is empty, OK on the alert finishes
        // the screen, and the open tab lists the new pending claim beside the earlier one.
        afterCalls(1, () -> newClaim.findViewById(R.id.btnSubmit).performClick());
        assertEquals("Claim application submitted successfully", alertMessage());
        assertEquals(0, new ClaimDatabase(home).getAllData().getCount());
        pressAlertButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(newClaim.isFinishing());
        assertEquals(List.of("Food", "Food"), tab(R.id.openTxtView));
    }

    /** Swipes the first row away, as ItemTouchHelper reports a finished swipe. */
    private void swipeFirstRow() throws Exception {
        RecyclerView list = list();
        ItemTouchHelper helper = null;
        // ItemTouchHelper attaches itself to the list as an item decoration, so it is found among
        // the decorations; if several match, the last one is used.
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                helper = (ItemTouchHelper) list.getItemDecorationAt(i);
            }
        }
        // The callback is a private field of ItemTouchHelper, read by reflection so that onSwiped
        // can be called with the first row's view holder and a left direction, without any touch
        // gesture.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(helper)).onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
    }

    @Test
    public void swipeWithDeleteRightsDeletesOnYesAndKeepsOnNo() throws Exception {
        openClaims("manager", "manager@1");
        swipeFirstRow();
        assertEquals("Are You Sure want to delete claim application?", alertMessage());
        // Answering No makes one call and leaves the claim listed.
        afterCalls(1, () -> pressAlertButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(List.of("Food"), rows());

        swipeFirstRow();
        afterCalls(1, () -> pressAlertButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Claim application deleted successfully", alertMessage());
        // The neutral button closes the success alert and reloads the open tab, which is now empty
        // and shows the no-data text.
        afterCalls(1, () -> pressAlertButton(DialogInterface.BUTTON_NEUTRAL));
        assertEquals(List.of(), rows());
        assertEquals(View.VISIBLE, claims.getView().findViewById(R.id.textViewNoData).getVisibility());
    }

    @Test
    public void aDeleteThatFailsOnTheWaySaysWhy() throws Exception {
        openClaims("manager", "manager@1");
        swipeFirstRow();
        // With the server stopped, the delete request fails later rather than at once, so the test
        // polls until an alert appears.
        server.stop();
        pressAlertButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> alertMessage() != null);
        assertTrue(alertMessage().startsWith("End of input"));
    }

    @Test
    public void swipeWithoutDeleteRightsShowsTheMessageThenTheRowComesBack() throws Exception {
        openClaims("ravi", "ravi@1");
        swipeFirstRow();
        assertEquals("You have no rights to access this features.", alertMessage());
        afterCalls(1, () -> pressAlertButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(List.of("Petrol, Food"), rows());
        // The refused swipe leaves the server's claims table at eight rows.
        assertEquals(8, server.table("claims").size());
    }

    @Test
    public void aDeleteThatTheServiceRefusesShowsItsMessageAndReloads() throws Exception {
        openClaims("manager", "manager@1");
        // Deletes claim 5001 with a direct SOAP request before the swipe, so that the service
        // refuses the app's own delete of the first row.
        SoapObject request = new SoapObject("http://tempuri.org/", "ClaimApplicationDelete");
        for (String[] property : new String[][]{{"CmpID", "1"}, {"Claim_App_ID", "5001"}}) {
            PropertyInfo info = new PropertyInfo();
            info.setName(property[0]);
            info.setValue(property[1]);
            request.addProperty(info);
        }
        new SoapRequest().remotereq(server.url() + AppConstant.URL, request, "http://tempuri.org/ClaimApplicationDelete");

        swipeFirstRow();
        afterCalls(1, () -> pressAlertButton(DialogInterface.BUTTON_POSITIVE));
        // The alert shows the service's refusal text, and its neutral button reloads the tab,
        // which no longer holds the claim.
        assertEquals("No claim application 5001", alertMessage());
        afterCalls(1, () -> pressAlertButton(DialogInterface.BUTTON_NEUTRAL));
        assertEquals(List.of(), rows());
    }
}
