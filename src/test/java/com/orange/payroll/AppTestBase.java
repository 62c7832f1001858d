package com.orange.payroll;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.orange.payroll.Activity.LoginActivity;
import com.orange.payroll.Utils.Pref;
import com.orange.payroll.Utils.PrefKey;
import com.orange.payroll.stub.PayrollServer;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/**
 * Starts the web service stand-in for each test, points the app at it, and drives the app from its start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected PayrollServer server;

    @Before
    public void startServer() throws Exception {
        server = new PayrollServer(0).start();
        Pref.setString(RuntimeEnvironment.getApplication(), PrefKey.MAINURL, server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Idles the main looper until the condition holds (network answers arrive on it), for ten seconds at most. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("Timed out waiting");
    }

    /** Runs the action, then waits until the service has answered the calls it makes and the answers are handled. */
    protected void afterCalls(int calls, Runnable action) {
        int target = server.answered() + calls;
        action.run();
        waitFor(() -> server.answered() >= target);
        settle();
    }

    /** Lets answers already on their way reach the main looper. */
    public static void settle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the sign-in screen and presses Sign in; the intent that it started, or null. */
    protected Intent signIn(String loginCode, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_code)).setText(loginCode);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null || alertMessage() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Signs in and opens the home screen that the sign-in started. */
    protected MainActivity home(String loginCode, String password) {
        Intent started = signIn(loginCode, password);
        assertNotNull("sign-in opened no screen: " + alertMessage(), started);
        return Robolectric.buildActivity(MainActivity.class, started).setup().get();
    }

    /** The message of the newest alert that is showing, or null. */
    public static String alertMessage() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i) instanceof AlertDialog && dialogs.get(i).isShowing()) {
                TextView message = dialogs.get(i).findViewById(android.R.id.message);
                return message == null ? "" : message.getText().toString();
            }
        }
        return null;
    }

    /** Presses a button of the newest alert that is showing. */
    public static void pressAlertButton(int which) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i) instanceof AlertDialog && dialogs.get(i).isShowing()) {
                ((AlertDialog) dialogs.get(i)).getButton(which).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("No alert is showing");
    }

    /** Taps a date label and sets the date, days from today, as its picker does on OK. */
    public static void pickDate(FragmentActivity host, View label, DatePickerDialog.OnDateSetListener listener, int days) {
        label.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) host.getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
        assertNotNull("no date picker", picker);
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_YEAR, days);
        listener.onDateSet(picker, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        picker.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the steps with the device set to the given locale. */
    public static void inLocale(Locale locale, Runnable steps) {
        Locale before = Locale.getDefault();
        Locale.setDefault(locale);
        try {
            steps.run();
        } finally {
            Locale.setDefault(before);
        }
    }

    /** The titles of the claim rows that a list shows. */
    public static List<String> rowTitles(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.txtvwTitle)).getText().toString());
        }
        return rows;
    }

    /** Starts the activity that the given one started last. */
    protected static <T extends Activity> T openStarted(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
