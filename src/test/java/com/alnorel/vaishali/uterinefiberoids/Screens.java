package com.alnorel.vaishali.uterinefiberoids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the tests do as the user and the host: open screens, tap, read texts and preferences. */
public final class Screens {

    private Screens() {
    }

    public static <T extends Activity> T open(Class<T> screen) {
        return open(screen, null);
    }

    /**
     * setup() runs create, start and resume; idle() then runs the main-looper tasks that are due,
     * so work posted during startup is done before the test reads the screen. A null intent leaves
     * Robolectric to build a default one.
     */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Opens the activity that a started intent names, as Android would. */
    public static Activity open(Intent intent) throws ClassNotFoundException {
        // The intent must name a component. asSubclass throws ClassCastException if the named
        // class is not an Activity.
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The intent that {@code from} started last, checked to name {@code screen}. */
    public static Intent assertStarted(Activity from, Class<?> screen) {
        // Idles first so a click that posts its startActivity has run. getNextStartedActivity
        // consumes the intent, so a second call returns a later one or null.
        idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    public static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
        idle();
    }

    /** Enters age, height and weight on BMI, taps Calculate and returns the intent it started. */
    public static Intent submit(BMI bmi, String age, String height, String weight) {
        type(bmi, R.id.edit_age, age);
        type(bmi, R.id.edit_height, height);
        type(bmi, R.id.edit_weight, weight);
        tap(bmi, R.id.btn_click);
        // No idle here because tap already idled. This is null if Calculate started nothing.
        return shadowOf(bmi).getNextStartedActivity();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Activity.MODE_PRIVATE);
    }

    public static void idle() {
        // Runs only the tasks that are due now. Delayed tasks need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
