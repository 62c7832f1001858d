/*
 * Checks the sign-in screen: its fields, a correct sign-in that stores the user and opens the home
 * activity, a wrong password, and an empty form. signIn from the test base returns the intent the
 * screen started, or null when the screen stayed open.
 */
package com.orange.payroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.orange.payroll.Activity.LoginActivity;
import com.orange.payroll.Utils.Pref;
import com.orange.payroll.Utils.PrefKey;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestBase {
    @Test
    public void opensWithItsSignInFields() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(activity.findViewById(R.id.et_login_code).isShown());
        assertTrue(activity.findViewById(R.id.et_password).isShown());
        assertTrue(activity.findViewById(R.id.btn_login).isShown());
    }

    @Test
    public void rightPasswordStoresTheUserAndOpensHome() {
        Intent started = signIn("manager", "manager@1");
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The home activity is built from the started intent and reads the user and privileges
        // that the sign-in stored.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        assertEquals(101, home.getUSerData().getEmp_ID());
        assertEquals(3, home.getPriviledgeData().size());
        assertEquals("Welcome, Asha Mehta", ((TextView) home.findViewById(R.id.txtvwWelcome)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        assertNull(signIn("manager", "wrong"));
        assertEquals("Invalid login code or password", alertMessage());
        // A refused sign-in leaves the stored user data empty.
        assertEquals("", Pref.getString(RuntimeEnvironment.getApplication(), PrefKey.UserData));
    }

    @Test
    public void emptyFieldIsRefused() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With both fields left empty, the screen shows the error string resource as a toast.
        activity.findViewById(R.id.btn_login).performClick();
        assertEquals(activity.getString(R.string.err_login_empty), ShadowToast.getTextOfLatestToast());
    }
}
