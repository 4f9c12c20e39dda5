/*
 * Robolectric tests that drive the welcome and home screens as a user would. They check the
 * intents those screens start, the app-open ad state held on the application object, and the visit
 * counters kept in shared preferences. Ad timing is tested by advancing the paused main looper by
 * chosen durations, not by real waiting. launch starts the welcome screen from the package's own
 * launcher intent, and exitDialog fetches the newest alert dialog after idling. The counting
 * assertions assume both counters start at 0 in each test.
 */
package com.alnorel.vaishali.uterinefiberoids;

import static com.alnorel.vaishali.uterinefiberoids.Screens.assertStarted;
import static com.alnorel.vaishali.uterinefiberoids.Screens.idle;
import static com.alnorel.vaishali.uterinefiberoids.Screens.open;
import static com.alnorel.vaishali.uterinefiberoids.Screens.prefs;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorel.vaishali.uterinefiberoids.contactus.Choose_Bussiness_support;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartAndHomeTest {

    /** Launcher opens Welcome_screen; after consent the app-open ad loads, shows at 3 s, then reloads. */
    @Test
    public void launchShowsAppOpenAdAfterThreeSeconds() {
        Welcome_screen welcome = launch();
        OpenAdsActivity app = (OpenAdsActivity) welcome.getApplication();
        // Keep the first loaded ad object so later checks can tell whether it stays pending, is
        // shown, or is replaced by a new load.
        AppOpenAd first = app.appOpenAd;
        assertNotNull(first);
        // 2999 ms is one millisecond short of the 3 s delay, so the same ad must still be pending
        // and nothing is showing yet.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2999));
        assertSame(first, app.appOpenAd);
        assertFalse(app.isShowingAd);
        // Runs queued tasks one at a time and stops as soon as the ad is showing or replaced, so
        // the showing state is caught before later tasks clear it; the cap of 20 ends the loop if
        // no show happens, and the next assertion then fails.
        for (int i = 0; i < 20 && !app.isShowingAd && app.appOpenAd == first; i++) {
            shadowOf(getMainLooper()).runOneTask();
        }
        assertTrue(app.isShowingAd);
        // Draining the rest of the queue lets the shown ad finish and a new one load: not showing,
        // non-null, and a different object from first.
        idle();
        assertFalse(app.isShowingAd);
        assertNotNull(app.appOpenAd);
        assertNotSame(first, app.appOpenAd);
        assertFalse(welcome.isFinishing());
    }

    /** Start opens MainActivity, closes the welcome screen, and the pending app-open ad never shows. */
    @Test
    public void startOpensHomeAndCancelsAppOpenAd() {
        Welcome_screen welcome = launch();
        OpenAdsActivity app = (OpenAdsActivity) welcome.getApplication();
        AppOpenAd ad = app.appOpenAd;
        assertNotNull(ad);
        // A direct click, not Screens.tap; assertStarted idles the looper itself before it reads
        // the started intent.
        welcome.findViewById(R.id.start).performClick();
        assertStarted(welcome, MainActivity.class);
        assertTrue(welcome.isFinishing());
        // 5 s is past the 3 s show point, so a still-pending ad would have shown by now; the same
        // unshown object proves the show was cancelled.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertSame(ad, app.appOpenAd);
        assertFalse(app.isShowingAd);
    }

    /** The privacy text links to the policy; stop image and Back ask to exit, No stays, Yes closes, no ad after. */
    @Test
    public void privacyLinkAndExitDialog() {
        Welcome_screen welcome = launch();
        OpenAdsActivity app = (OpenAdsActivity) welcome.getApplication();
        AppOpenAd ad = app.appOpenAd;
        TextView privacy = welcome.findViewById(R.id.privacy);
        URLSpan[] links = privacy.getUrls();
        assertEquals(1, links.length);
        // The privacy text must hold exactly one link span; the LinkMovementMethod is what makes
        // that span react to taps.
        assertEquals("https://wellnessdesk.example/privacy", links[0].getURL());
        assertTrue(privacy.getMovementMethod() instanceof LinkMovementMethod);

        welcome.findViewById(R.id.stop).performClick();
        // No is the negative button: the dialog closes and the activity keeps running.
        exitDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(welcome.isFinishing());

        // Back leads to the same exit dialog as the stop image; Yes, the positive button, finishes
        // the activity.
        welcome.onBackPressed();
        exitDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(welcome.isFinishing());
        // As with Start, leaving the welcome screen must stop the pending ad from ever showing.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertSame(ad, app.appOpenAd);
        assertFalse(app.isShowingAd);
    }

    /** The rows line1..line9 open the nine topics in order; visits count MyPref/key up to 3 and Ads/flag up to 2. */
    @Test
    public void topicRowsOpenTopicsAndCountVisits() {
        MainActivity home = open(MainActivity.class);
        int[] rows = {R.id.line1, R.id.line2, R.id.line3, R.id.line4, R.id.line5, R.id.line6, R.id.line7,
                R.id.line8, R.id.line9};
        Class<?>[] topics = {Uterine_fiberoids.class, Typesofuterinefiberoids.class, Symptoms.class,
                Causesofuterinefiberoids.class, Diagnosis.class, Treatment.class, Complications.class,
                Riskfactors.class, Generaltips.class};
        // Counts are capped: MyPref key reads 1, 2, 3 after the first three rows and stays 3,
        // while the Ads flag reaches 2 on the second row and stays there; e.g. at i = 5 key is 3
        // and flag is 2. assertStarted takes each started intent off the list, so every round
        // checks only its own tap.
        for (int i = 0; i < rows.length; i++) {
            home.findViewById(rows[i]).performClick();
            assertStarted(home, topics[i]);
            assertEquals(Math.min(i + 1, 3), prefs("MyPref").getInt("key", 0));
            assertEquals(Math.min(i + 1, 2), prefs("Ads").getInt("flag", 0));
        }
    }

    /** Home ad slot, lock marks, other rows open uncounted, line13 shares the link, Back to welcome. */
    @Test
    public void homeRowsAdSlotShareAndBack() {
        MainActivity home = open(MainActivity.class);
        // Even with the Ads flag still 0 here, the home ad container must be visible with exactly
        // one child in its placeholder.
        assertEquals(View.VISIBLE, home.findViewById(R.id.linearads3).getVisibility());
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.fl_adplaceholder)).getChildCount());
        // Each lock mark must have a drawable set.
        for (int id : new int[] {R.id.imgpro1, R.id.imgpro2, R.id.imgpro3, R.id.imgpro4, R.id.imgpro5, R.id.imgpro6}) {
            assertNotNull(((ImageView) home.findViewById(id)).getDrawable());
        }

        // Each pair is a clickable view id and the activity it must start; line10 and imgabout
        // both lead to Aboutus.
        Object[][] rows = {{R.id.line0, BMI.class}, {R.id.line10, Aboutus.class}, {R.id.imgabout, Aboutus.class},
                {R.id.line11, Choose_Bussiness_support.class}, {R.id.linearpro, Unlock_pro_features.class},
                {R.id.ProFeatures, ProFeatures.class}};
        for (Object[] row : rows) {
            home.findViewById((Integer) row[0]).performClick();
            assertStarted(home, (Class<?>) row[1]);
        }
        // None of these rows is a topic visit, so both counters stay at their default of 0.
        assertEquals(0, prefs("MyPref").getInt("key", 0));
        assertEquals(0, prefs("Ads").getInt("flag", 0));

        home.findViewById(R.id.line13).performClick();
        // Sharing goes through a chooser; the real send intent is the chooser's EXTRA_INTENT, and
        // its text must include the store listing address.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id="));

        // Back on home returns to the welcome screen and also finishes home.
        home.onBackPressed();
        assertStarted(home, Welcome_screen.class);
        assertTrue(home.isFinishing());
    }

    /**
     * Taking the launcher intent from the package manager also proves that Welcome_screen is the
     * manifest's launch entry. Idling afterwards runs work posted during startup, so the app-open
     * ad is loaded before the caller reads it.
     */
    private static Welcome_screen launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(Welcome_screen.class.getName(), intent.getComponent().getClassName());
        Welcome_screen welcome = Robolectric.buildActivity(Welcome_screen.class, intent).setup().get();
        idle();
        return welcome;
    }

    /**
     * Idle first so that a dialog shown by posted work already exists; the message must match the
     * exit question exactly.
     */
    private static AlertDialog exitDialog() {
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("You really want to Exit?", shadowOf(dialog).getMessage().toString());
        return dialog;
    }
}
