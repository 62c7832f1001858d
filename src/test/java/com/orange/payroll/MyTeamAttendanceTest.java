/*
 * Tests the team attendance fragment, which the manager opens from home to punch chosen team
 * members in or out, along with the route tracking and offline queue behind it. setUpDevice makes
 * the device report location and permissions and binds the route service. fix and fusedFix feed
 * locations, setOnline toggles connectivity, and queue reads the offline punches kept in Realm. A
 * punch goes through choosing a clocking type, distributor and outlet, pressing In or Out, then
 * ticking members in a dialog. Online it is sent to the test server's punches table; offline it is
 * queued and uploaded on reconnect.
 */
package com.orange.payroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.orange.payroll.Activity.CameraActivity;
import com.orange.payroll.RealmModel.AttendanceOfflineModel;
import com.orange.payroll.RealmModel.LocationOfflineModel;
import com.orange.payroll.ResponseModel.LoginResp;
import com.orange.payroll.Utils.Constant;
import com.orange.payroll.Utils.Pref;
import com.orange.payroll.Utils.PrefKey;
import com.orange.payroll.Utils.SearchableSpinner;
import com.orange.payroll.Utils.Util;

import com.orange.payroll.Fragment.FragmentMyTeamClocking;
import com.orange.payroll.Service.LocationUpdateService_oreo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * The two shadows replace the geocoder and the Play services check, and the Play services common
 * package is instrumented so that Robolectric can shadow its class at all.
 */
@Config(shadows = {DeviceShadows.GeocoderShadow.class, DeviceShadows.PlayServicesShadow.class},
        instrumentedPackages = {"com.google.android.gms.common"})
public class MyTeamAttendanceTest extends AppTestBase {
    // The home activity and the attendance fragment shown in its container, set when the screen is
    // opened.
    private MainActivity home;
    private FragmentMyTeamClocking attendance;

    /** The device: location on with the permissions granted, no mock locations, the route service bindable. */
    @Before
    public void setUpDevice() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        // Mock locations are reported as disallowed in the secure settings.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, "0");
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // Robolectric creates the route service and its binder is registered, so a bindService
        // call for that component connects to this instance.
        LocationUpdateService_oreo service = Robolectric.setupService(LocationUpdateService_oreo.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocationUpdateService_oreo.class),
                service.onBind(new Intent(app, LocationUpdateService_oreo.class)));
    }

    private void fix(String provider, double latitude, double longitude) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        // The shadow location manager hands the fix to the listeners registered for its provider.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    /** Home > My Team Attendance: GetVertical (for a vertical user), CheckINOUT, GetReason. */
    private void openAttendance(String loginCode, String password, int calls) {
        home = home(loginCode, password);
        // calls is three for a vertical user, who also loads the verticals, and two otherwise; the
        // fragment transaction commits when the main looper idles.
        afterCalls(calls, () -> {
            home.findViewById(R.id.btnMyTeamAttendance).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        });
        attendance = (FragmentMyTeamClocking) home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private String text(int id) {
        return ((TextView) attendance.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void openingShowsTheAddressOfTheFixTheLastPunchAndLoadsTheClockingTypes() {
        openAttendance("manager", "manager@1", 3);
        assertEquals("CLOCKED-OUT", text(R.id.txtvwCheckStatus));
        // The last punch's address comes from the server, not from the geocoder.
        assertEquals("12 MG Road, Pune", text(R.id.txtvwCheckAddress));
        // With no feature name, the current address line shows the street alone.
        DeviceShadows.GeocoderShadow.featureName = null;
        // A network fix is expected to make two service calls before the current address is filled
        // in.
        afterCalls(2, () -> fix(LocationManager.NETWORK_PROVIDER, 12.97, 77.59));
        assertEquals(DeviceShadows.STREET, text(R.id.txtvwCurrentAddress));
    }

    @Test
    public void clockingTypesListInADialogAndOthersShowsTheReasonBox() {
        openAttendance("manager", "manager@1", 3);
        chooseClockingType("Field Visit");
        assertEquals("Field Visit", text(R.id.txtvwClockingType));
        // A type other than Others keeps the reason box hidden.
        assertEquals(View.GONE, attendance.getView().findViewById(R.id.reasonLayout).getVisibility());
        chooseClockingType("Others");
        assertEquals(View.VISIBLE, attendance.getView().findViewById(R.id.reasonLayout).getVisibility());
    }

    private void chooseClockingType(String name) {
        attendance.getView().findViewById(R.id.clockingTypeLayout).performClick();
        ListView types = ShadowDialog.getLatestDialog().findViewById(R.id.dialoglist);
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            // The adapter builds each row view fresh, and the row whose text equals the name is
            // clicked; that click must also close the dialog, as the last assertion checks.
            TextView row = types.getAdapter().getView(i, null, types).findViewById(R.id.txtvwReason);
            if (row.getText().toString().equals(name)) {
                row.performClick();
            }
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private void choose(int spinnerId, String label) {
        SearchableSpinner spinner = attendance.getView().findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            // Matches by ending, so labels that carry a prefix still match; if several end the
            // same way, the last one is selected.
            if (spinner.getItemAtPosition(i).toString().endsWith(label)) {
                spinner.setSelection(i);
            }
        }
        // Idling lets the spinner's item-selected callback run before the caller checks the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aVerticalUserChoosesADistributorThenItsOutletAndOthersShowsItsReasonBox() {
        openAttendance("manager", "manager@1", 3);
        assertEquals(View.VISIBLE, attendance.getView().findViewById(R.id.distributor_outletLayout).getVisibility());
        attendance.getView().findViewById(R.id.btnIn).performClick();
        // In will not go on until a distributor is chosen, and shows the error on the
        // distributor's input layout.
        assertEquals("Please select a distributor", ((TextInputLayout) attendance.getView().findViewById(R.id.input_layout_distributor)).getError().toString());

        // Choosing a distributor loads its outlets with one call and shows the outlet field.
        afterCalls(1, () -> choose(R.id.spinner_distributor, "Metro Distributors"));
        assertEquals(View.VISIBLE, attendance.getView().findViewById(R.id.outletLayout).getVisibility());
        attendance.getView().findViewById(R.id.btnIn).performClick();
        assertEquals("Please select an outlet", ((TextInputLayout) attendance.getView().findViewById(R.id.input_layout_outlet)).getError().toString());
        // Choosing Others as the outlet shows a reason box, and choosing a real outlet hides it
        // again.
        choose(R.id.spinner_outlet, "Others");
        assertEquals(View.VISIBLE, attendance.getView().findViewById(R.id.outletReasonLayout).getVisibility());
        choose(R.id.spinner_outlet, "City Mart");
        assertEquals(View.GONE, attendance.getView().findViewById(R.id.outletReasonLayout).getVisibility());
    }

    /** Ticks the named members in the team dialog that the punch opened, then presses its OK. */
    private void pickMembers(String... names) {
        Dialog team = ShadowDialog.getLatestDialog();
        RecyclerView members = team.findViewById(R.id.recycler);
        // The dialog's list is measured and laid out by hand into a 1000 by 2000 area so its rows
        // are bound; findViewHolderForAdapterPosition returns null for a row without a holder.
        members.measure(0, 0);
        members.layout(0, 0, 1000, 2000);
        for (int i = 0; i < members.getAdapter().getItemCount(); i++) {
            // Each row's item view is the checkbox itself, and its text ends with the member's
            // name.
            CheckBox member = (CheckBox) members.findViewHolderForAdapterPosition(i).itemView;
            for (String name : names) {
                if (member.getText().toString().endsWith(name)) {
                    member.performClick();
                }
            }
        }
        // OK is pressed even when nothing was ticked, which the punch test uses to see the refusal
        // toast.
        team.findViewById(R.id.btnOk).performClick();
    }

    @Test
    public void inPunchesTheChosenMembersWithTheClockingTypeCoordinatesAndAddress() {
        openAttendance("manager", "manager@1", 3);
        // The network fix gives the punch its coordinates and the geocoded street.
        afterCalls(2, () -> fix(LocationManager.NETWORK_PROVIDER, 12.97, 77.59));
        chooseClockingType("Others");
        ((EditText) attendance.getView().findViewById(R.id.edttxtReason)).setText("at site");
        afterCalls(1, () -> choose(R.id.spinner_distributor, "Metro Distributors"));
        choose(R.id.spinner_outlet, "City Mart");

        // Pressing In makes one call before the member dialog opens.
        afterCalls(1, () -> attendance.getView().findViewById(R.id.btnIn).performClick());
        pickMembers();
        assertEquals("Please Select at least one employee", ShadowToast.getTextOfLatestToast());
        // With no member ticked nothing is sent, and the server still holds its two earlier
        // punches.
        assertEquals(2, server.table("punches").size());

        afterCalls(1, () -> attendance.getView().findViewById(R.id.btnIn).performClick());
        // Two ticked members give two new punches at indexes 2 and 3. Each carries the In flag,
        // the clocking type joined to the reason with a dash, the latitude and the street.
        afterCalls(1, () -> pickMembers("Ravi Kumar", "Meena Iyer"));
        assertEquals("Attendance saved for 2 employee(s)", alertMessage());
        JsonArray punches = server.table("punches");
        assertEquals(4, punches.size());
        for (int i = 2; i < 4; i++) {
            JsonObject punch = punches.get(i).getAsJsonObject();
            assertEquals("I", punch.get("In_Out_Flag").getAsString());
            assertEquals("Others - at site", punch.get("Reason").getAsString());
            assertEquals(12.97, punch.get("Latitude").getAsDouble(), 1e-9);
            assertEquals(DeviceShadows.STREET, punch.get("Address").getAsString());
        }
        // An In punch records the InPunch flag and turns on location updates for route tracking.
        assertEquals("InPunch", Pref.getString(home, PrefKey.LOCATION_START_FLAG));
        assertTrue(Util.requestingLocationUpdates(home));

        // Refresh reloads the screen, which after the next fix shows CLOCKED-IN with the punch's
        // address.
        MainActivity.refreshImgView.performClick();
        afterCalls(2, () -> fix(LocationManager.NETWORK_PROVIDER, 12.97, 77.59));
        assertEquals("CLOCKED-IN", text(R.id.txtvwCheckStatus));
        assertEquals(DeviceShadows.STREET, text(R.id.txtvwCheckAddress));
    }

    @Test
    public void inNeedsEditAndRegularizeRightsAndOutEditAlone() {
        // This user is not vertical, so opening costs two calls. In is refused for lack of rights,
        // while Out makes one call and lists a single team member.
        openAttendance("priya", "priya@1", 2);
        attendance.getView().findViewById(R.id.btnIn).performClick();
        assertEquals("You have no rights to access this features.", alertMessage());
        afterCalls(1, () -> attendance.getView().findViewById(R.id.btnOut).performClick());
        assertEquals(1, ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recycler)).getAdapter().getItemCount());
    }

    @Test
    public void outWithTheCameraOnTakesThePhotoAndPunchesOut() {
        openAttendance("priya", "priya@1", 2);
        afterCalls(2, () -> fix(LocationManager.NETWORK_PROVIDER, 12.97, 77.59));
        // Out with one member ticked starts the camera screen for a result instead of sending the
        // punch at once.
        afterCalls(1, () -> attendance.getView().findViewById(R.id.btnOut).performClick());
        pickMembers("Sara Thomas");
        ShadowActivity.IntentForResult camera = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        CameraActivity cameraActivity = Robolectric.buildActivity(CameraActivity.class, camera.intent).setup().get();
        cameraActivity.findViewById(R.id.btnCapture).performClick();
        assertTrue(cameraActivity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cameraActivity).getResultCode());

        // Handing the OK result back to home sends the punch in one call, with the Out flag and a
        // non-empty image.
        afterCalls(1, () -> shadowOf(home).receiveResult(camera.intent, Activity.RESULT_OK, null));
        assertEquals("Attendance saved for 1 employee(s)", alertMessage());
        JsonObject punch = server.table("punches").get(2).getAsJsonObject();
        assertEquals("O", punch.get("In_Out_Flag").getAsString());
        assertFalse(punch.get("Image").getAsString().isEmpty());
    }

    /** Switches the device's network and tells the app, as the system does. */
    private void setOnline(boolean online) {
        Application app = RuntimeEnvironment.getApplication();
        // Sets either a connected Wi-Fi network or no active network, then sends the connectivity
        // broadcast, which the main-looper idle lets the app's receivers handle.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(online
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<AttendanceOfflineModel> queue() {
        // Reads the attendance rows kept in the default Realm for upload; the tests query it
        // afresh at each check.
        return Realm.getDefaultInstance().where(AttendanceOfflineModel.class).findAll();
    }

    /** A fix from Play services' fused provider, which Robolectric lacks, given to the screen as the provider would. */
    private void fusedFix(double latitude, double longitude) {
        Location fused = new Location("fused");
        fused.setLatitude(latitude);
        fused.setLongitude(longitude);
        // Calls the fragment's listener directly with a fix named after the fused provider.
        attendance.onLocationChanged(fused);
    }

    /** Opens the manager's In punch online, with or without a fused fix. */
    private void startInPunchOnline(boolean withFix) {
        openAttendance("manager", "manager@1", 3);
        // Without a fix the punch has no coordinates or address, which the test for a queued punch
        // without a fix checks.
        if (withFix) {
            fusedFix(12.98, 77.6);
        }
        chooseClockingType("Field Visit");
        afterCalls(1, () -> choose(R.id.spinner_distributor, "Metro Distributors"));
        choose(R.id.spinner_outlet, "City Mart");
        afterCalls(1, () -> attendance.getView().findViewById(R.id.btnIn).performClick());
    }

    @Test
    public void offlineAPunchIsQueuedAndOnReconnectUploadedThenClearedAfterOk() {
        startInPunchOnline(true);
        // Going offline after In but before ticking members makes the punch be queued instead of
        // sent.
        setOnline(false);
        pickMembers("Ravi Kumar", "Meena Iyer");
        // There is one queued row per member, in the order the members are listed, with the fused
        // fix's latitude as text and the date as day/month/year with 24-hour time.
        assertEquals(2, queue().size());
        assertEquals(103, queue().get(1).getEmpID());
        AttendanceOfflineModel queued = queue().get(0);
        assertEquals(102, queued.getEmpID());
        assertEquals("I", queued.getIOFlage());
        assertEquals("12.98", queued.getLatitude());
        assertEquals(DeviceShadows.STREET, queued.getAddress());
        assertTrue(queued.getForDate().matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d"));
        // The screen shows the queued punch's date and a 12-hour time with AM or PM.
        assertEquals(new SimpleDateFormat("dd MMM yyyy").format(new Date()), text(R.id.txtvwCheckDate));
        assertTrue(text(R.id.txtvwCheckTime).matches("\\d\\d:\\d\\d:\\d\\d [AP]M"));

        // Reconnecting uploads the queued rows in one call, and the rows stay queued until OK is
        // pressed on the completion alert.
        afterCalls(1, () -> setOnline(true));
        assertEquals(home.getString(R.string.syn_completed), alertMessage());
        JsonObject uploaded = server.table("punches").get(2).getAsJsonObject();
        assertEquals(102, uploaded.get("Emp_ID").getAsInt());
        assertEquals("I", uploaded.get("In_Out_Flag").getAsString());
        assertEquals("12.98", uploaded.get("Latitude").getAsString());
        assertEquals(103, server.table("punches").get(3).getAsJsonObject().get("Emp_ID").getAsInt());
        assertEquals(2, queue().size());
        pressAlertButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, queue().size());
    }

    @Test
    public void withoutAFixThePunchIsQueuedWithoutCoordinatesAndStillUploaded() {
        startInPunchOnline(false);
        setOnline(false);
        pickMembers("Ravi Kumar");
        // Missing coordinates and address are stored and uploaded as empty strings rather than
        // dropped.
        assertEquals("", queue().get(0).getLatitude());
        assertEquals("", queue().get(0).getAddress());
        afterCalls(1, () -> setOnline(true));
        assertEquals(home.getString(R.string.syn_completed), alertMessage());
        assertEquals("", server.table("punches").get(2).getAsJsonObject().get("Latitude").getAsString());
    }

    @Test
    public void aFailedUploadKeepsTheQueue() {
        startInPunchOnline(true);
        setOnline(false);
        pickMembers("Ravi Kumar");
        // With the server stopped the upload fails later, so the test waits for the failure alert
        // and then finds the row still queued.
        server.stop();
        setOnline(true);
        waitFor(() -> alertMessage() != null && alertMessage().startsWith("End of input"));
        assertEquals(1, queue().size());
    }

    @Test
    public void withTheClockSetBackBeforeTheLoginDateNothingIsQueued() {
        home = home("manager", "manager@1");
        LoginResp.DataBean user = home.getUSerData();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        // A login date of tomorrow, saved back to preferences, makes the device clock seem to be
        // set back.
        user.setLoginDate(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(tomorrow.getTime()));
        Pref.setCustomObject(home, PrefKey.UserData, user);
        // The opening steps of openAttendance are repeated here on the already signed-in home,
        // with the changed login date in place.
        afterCalls(3, () -> {
            home.findViewById(R.id.btnMyTeamAttendance).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        });
        attendance = (FragmentMyTeamClocking) home.getSupportFragmentManager().findFragmentById(R.id.container);
        afterCalls(1, () -> choose(R.id.spinner_distributor, "Metro Distributors"));
        choose(R.id.spinner_outlet, "City Mart");
        afterCalls(1, () -> attendance.getView().findViewById(R.id.btnIn).performClick());
        setOnline(false);
        pickMembers("Ravi Kumar");
        // The offline punch is refused with the set-date-and-time message, and nothing is queued.
        assertEquals(home.getString(R.string.select_date_time), alertMessage());
        assertEquals(0, queue().size());
    }

    @Test
    public void routeTrackingBroadcastsEachFixFromInUntilOutAndUploadsTheOfflineOnesOnReconnect() {
        openAttendance("manager", "manager@1", 3);
        attendance.getView().findViewById(R.id.btnIn).performClick();
        setOnline(false);
        // While offline, a fused fix followed by a GPS fix updates the shared current latitude,
        // shows the coordinates in a toast and queues one route point.
        fusedFix(13.01, 77.55);
        fix(LocationManager.GPS_PROVIDER, 13.01, 77.55);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(13.01, Constant.CURRENT_LATITUDE, 1e-9);
        assertEquals("(13.01, 77.55)", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Realm.getDefaultInstance().where(LocationOfflineModel.class).findAll().size());

        // Reconnecting uploads the point in one call; its address joins feature name, street,
        // city, state, country and postal code with commas.
        afterCalls(1, () -> setOnline(true));
        assertEquals(home.getString(R.string.syn_completed), alertMessage());
        JsonObject point = server.table("routes").get(0).getAsJsonObject();
        assertEquals("13.01", point.get("Latitude").getAsString());
        assertEquals("77.55", point.get("Logitude").getAsString());
        assertEquals("Orange Tower," + DeviceShadows.STREET + ",Bengaluru,Karnataka,India,560025", point.get("Address").getAsString());
        // The queued point is removed only once OK is pressed on the completion alert.
        pressAlertButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, Realm.getDefaultInstance().where(LocationOfflineModel.class).findAll().size());

        // After Out, a further GPS fix leaves the shared latitude unchanged, and location updates
        // are off.
        attendance.getView().findViewById(R.id.btnOut).performClick();
        fix(LocationManager.GPS_PROVIDER, 13.5, 77.9);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(13.01, Constant.CURRENT_LATITUDE, 1e-9);
        assertFalse(Util.requestingLocationUpdates(home));
    }

    @Test
    public void aRoutePointQueuedWithoutAFixIsStillUploaded() {
        openAttendance("manager", "manager@1", 3);
        attendance.getView().findViewById(R.id.btnIn).performClick();
        setOnline(false);
        // Only a GPS fix arrives, with no fused one, and the uploaded point's latitude is empty.
        fix(LocationManager.GPS_PROVIDER, 13.01, 77.55);
        shadowOf(Looper.getMainLooper()).idle();
        afterCalls(1, () -> setOnline(true));
        assertEquals("", server.table("routes").get(0).getAsJsonObject().get("Latitude").getAsString());
    }

    @Test
    public void inAndOutBeforeTheRouteServiceIsConnectedGoOnToTheirChecks() {
        openAttendance("manager", "manager@1", 3);
        // With the static service reference cleared, as before the route service connects, In and
        // Out still go on to the distributor check.
        FragmentMyTeamClocking.mService = null;
        attendance.getView().findViewById(R.id.btnIn).performClick();
        attendance.getView().findViewById(R.id.btnOut).performClick();
        assertEquals("Please select a distributor", ((TextInputLayout) attendance.getView().findViewById(R.id.input_layout_distributor)).getError().toString());
    }

    @Test
    public void afterAMockFixInAndOutShowTheMockLocationAlert() {
        openAttendance("manager", "manager@1", 3);
        Location mock = new Location(LocationManager.GPS_PROVIDER);
        mock.setLatitude(1.0);
        mock.setLongitude(2.0);
        // A fix flagged as mock, delivered through the location manager, makes the next punch
        // attempt raise the mock-location alert.
        mock.setMock(true);
        shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(mock);
        shadowOf(Looper.getMainLooper()).idle();
        attendance.getView().findViewById(R.id.btnOut).performClick();
        assertEquals("There are apps using fake locations. You must be disable Mock Location otherwise you can't CheckIn/CheckOut", alertMessage());
        pressAlertButton(DialogInterface.BUTTON_POSITIVE);
        // The alert's positive button opens the developer settings for a result.
        assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS, shadowOf(home).getNextStartedActivityForResult().intent.getAction());
    }
}
