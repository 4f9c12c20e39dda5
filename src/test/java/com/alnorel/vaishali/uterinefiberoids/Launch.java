/*
 * Runs the app from its launcher intent under Robolectric, clicks the welcome screen's start view,
 * opens whatever activity that click started and prints the visible texts of its view tree. It
 * asserts nothing; output goes to standard out, with "==" lines naming each screen.
 */
package com.alnorel.vaishali.uterinefiberoids;

import static com.alnorel.vaishali.uterinefiberoids.Screens.open;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app the way the launcher does, with Robolectric as the host: the launch intent's
 * activity, Start tapped, and the home menu's texts printed. Run it with `mvn test -Dtest=Launch`.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity welcome = open(launch);
        System.out.println("== " + welcome.getClass().getSimpleName());
        TextView start = welcome.findViewById(R.id.start);
        System.out.println("[" + start.getText() + "]");
        start.performClick();
        // The started intent is read from the welcome activity's shadow and handed to open, which
        // builds the next screen.
        Activity home = open(shadowOf(welcome).getNextStartedActivity());
        System.out.println("== " + home.getClass().getSimpleName());
        print(home.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden view ends the walk for its whole subtree, so children of a GONE or INVISIBLE
        // group are never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped. EditText and Button are TextViews too, so their text prints as
        // well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
