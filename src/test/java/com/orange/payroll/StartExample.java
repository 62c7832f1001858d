package com.orange.payroll;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * The README's start: starts the web service stand-in, points the app at it, signs in as the seeded manager from
 * the sign-in screen and prints what the home screen shows. Left out of the default test run.
 */
public class StartExample extends AppTestBase {
    @Test
    public void signInAsTheManager() {
        System.out.println("Web service stand-in: " + server.url());
        MainActivity home = home("manager", "manager@1");
        System.out.println("Home screen:");
        print(home.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
