/*
 * Robolectric tests for the nine topic pages, walked in the chain order held in TOPICS. They check
 * each page's images and links, Back and Next navigation, the rate dialog that Back opens when
 * MyPref key is 3, and how the Ads flag and MainActivity's static countdown decide on the
 * interstitial. ShowAdsRemaining and countDownTimer are static and outlive any one activity, so
 * resetAdTimer clears them before each test and, in the ad test, before each page. The local tap
 * returns the class name of whatever activity a click started. tapInRateDialog presses Back, then
 * clicks one button in the newest dialog.
 */
package com.alnorel.vaishali.uterinefiberoids;

import static com.alnorel.vaishali.uterinefiberoids.Screens.idle;
import static com.alnorel.vaishali.uterinefiberoids.Screens.open;
import static com.alnorel.vaishali.uterinefiberoids.Screens.prefs;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TopicScreensTest {

    /**
     * Order matters: page i's Next must start TOPICS[i + 1] and its Back TOPICS[i - 1].
     */
    private static final List<Class<? extends Activity>> TOPICS = Arrays.asList(Uterine_fiberoids.class,
            Typesofuterinefiberoids.class, Symptoms.class, Causesofuterinefiberoids.class, Diagnosis.class,
            Treatment.class, Complications.class, Riskfactors.class, Generaltips.class);

    /**
     * The fields are static, so a value or a running timer left by an earlier test could leak into
     * this one; a null timer is skipped.
     */
    @Before
    public void resetAdTimer() {
        if (MainActivity.countDownTimer != null) {
            MainActivity.countDownTimer.cancel();
        }
        MainActivity.ShowAdsRemaining = 0;
    }

    /** Each topic shows its images, opens Aboutus and ProFeatures, and Back/Next walk the chain in order. */
    @Test
    public void topicPagesShowImagesAndLinkInOrder() {
        int last = TOPICS.size() - 1;
        // This starts as an intent naming the first topic and is then replaced by each Next
        // click's started intent, so every later page opens with the intent its predecessor
        // actually sent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TOPICS.get(0));
        for (int i = 0; i <= last; i++) {
            Activity page = open(TOPICS.get(i), intent);
            assertNotNull(((ImageView) page.findViewById(R.id.image1)).getDrawable());
            // image2 to image4 may be absent on a page; an absent view passes, but any present one
            // must have a drawable.
            for (int id : new int[] {R.id.image2, R.id.image3, R.id.image4}) {
                ImageView image = page.findViewById(id);
                assertTrue(image == null || image.getDrawable() != null);
            }
            assertEquals(Aboutus.class.getName(), tap(page.findViewById(R.id.AboutUs), page));
            assertEquals(ProFeatures.class.getName(), tap(page.findViewById(R.id.Pro_Button), page));
            // Pro_Button_D is looked up only inside the include2 subtree.
            View proD = page.findViewById(R.id.include2).findViewById(R.id.Pro_Button_D);
            assertEquals(ProFeatures.class.getName(), tap(proD, page));
            assertFalse(page.isFinishing());

            View back = page.findViewById(R.id.back_Activity);
            // The first page hides Back and the last hides Next; INVISIBLE, not GONE, is expected.
            assertEquals(i == 0 ? View.INVISIBLE : View.VISIBLE, back.getVisibility());
            if (i > 0) {
                // Back must start the previous topic, e.g. at i = 3 it starts TOPICS[2], Symptoms.
                // Back also finishes the page, so a fresh instance is opened before the Next
                // check.
                assertEquals(TOPICS.get(i - 1).getName(), tap(back, page));
                assertTrue(page.isFinishing());
                page = open(TOPICS.get(i), intent);
            }
            View next = page.findViewById(R.id.Next_Activity);
            assertEquals(i == last ? View.INVISIBLE : View.VISIBLE, next.getVisibility());
            if (i < last) {
                next.performClick();
                idle();
                assertTrue(page.isFinishing());
                // The intent Next started becomes the one the following loop round opens its page
                // with.
                intent = shadowOf(page).getNextStartedActivity();
                assertEquals(TOPICS.get(i + 1).getName(), intent.getComponent().getClassName());
            }
        }
    }

    /** Key 3 makes Back rate: star/Awesome run the review while key1 = 0 (stores 3), then open the store. */
    @Test
    public void rateDialogRunsReviewFirstThenOpensStorePage() {
        // Nine topics times two buttons give 18 rounds; both keys are reset before each round so
        // the first tap always sees key1 = 0.
        for (Class<? extends Activity> topic : TOPICS) {
            for (int button : new int[] {R.id.StarLinear, R.id.bawesome}) {
                prefs("MyPref").edit().putInt("key", 3).putInt("key1", 0).commit();
                // First pass: with key1 = 0 the button only stores key1 = 3, keeps key at 3, and
                // closes the page without starting anything.
                Activity page = open(topic, null);
                tapInRateDialog(page, button);
                assertEquals(3, prefs("MyPref").getInt("key1", 0));
                assertEquals(3, prefs("MyPref").getInt("key", 0));
                assertTrue(page.isFinishing());
                assertNull(shadowOf(page).getNextStartedActivity());

                // Second pass, with key1 now 3: the same button starts a VIEW intent for the store
                // page and raises key to 4.
                page = open(topic, null);
                tapInRateDialog(page, button);
                Intent store = shadowOf(page).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, store.getAction());
                assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/details?id="));
                assertEquals(4, prefs("MyPref").getInt("key", 0));
                assertTrue(page.isFinishing());
            }
        }
    }

    /** In the rate dialog the reason button stores key 4 and Later stores key 0; both close the page. */
    @Test
    public void rateDialogReasonAndLaterStoreTheirKeys() {
        for (Class<? extends Activity> topic : TOPICS) {
            // Each pair is a dialog button and the key it must store. The default of 3 on the read
            // means a key that was never written would fail both cases, since 3 matches neither 4
            // nor 0.
            for (int[] choice : new int[][] {{R.id.breason, 4}, {R.id.blater, 0}}) {
                prefs("MyPref").edit().putInt("key", 3).commit();
                Activity page = open(topic, null);
                tapInRateDialog(page, choice[0]);
                assertEquals(choice[1], prefs("MyPref").getInt("key", 3));
                assertTrue(page.isFinishing());
                assertNull(shadowOf(page).getNextStartedActivity());
            }
        }
    }

    /** Flag 2 fills each topic's ad slot; Back at 0 s shows the interstitial and restarts the 60 s timer. */
    @Test
    public void flagTwoShowsAdsAndBackShowsInterstitial() {
        // Flag 2 is set once and holds for every page in the loop.
        prefs("Ads").edit().putInt("flag", 2).commit();
        for (Class<? extends Activity> topic : TOPICS) {
            // The timer is reset for each page, so every Back starts from 0 s remaining and may
            // show the interstitial.
            resetAdTimer();
            Activity page = open(topic, null);
            assertEquals(View.VISIBLE, page.findViewById(R.id.linearads3).getVisibility());
            assertEquals(1, ((ViewGroup) page.findViewById(R.id.fl_adplaceholder)).getChildCount());
            page.onBackPressed();
            idle();
            // The topic's simple name is the failure message, so it names the failing page; a
            // positive count proves Back restarted the timer.
            assertTrue(topic.getSimpleName(), MainActivity.ShowAdsRemaining > 0);
            assertTrue(page.isFinishing());
        }
        // The last page's timer is still running: after 59 s it is above 0, and one more second
        // brings it to 0, so the countdown lasts 60 s.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertTrue(MainActivity.ShowAdsRemaining > 0);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, MainActivity.ShowAdsRemaining);
    }

    /** Below flag 2 no ad slot shows; Back closes without interstitial then, and also while the timer runs. */
    @Test
    public void noAdsBeforeFlagTwoAndNoInterstitialWhileTimerRuns() {
        for (Class<? extends Activity> topic : TOPICS) {
            // Flag 1 is below 2: the slot is GONE, the placeholder stays empty, and Back closes
            // the page without starting the timer.
            prefs("Ads").edit().putInt("flag", 1).commit();
            MainActivity.ShowAdsRemaining = 0;
            Activity page = open(topic, null);
            assertEquals(View.GONE, page.findViewById(R.id.linearads3).getVisibility());
            assertEquals(0, ((ViewGroup) page.findViewById(R.id.fl_adplaceholder)).getChildCount());
            page.onBackPressed();
            idle();
            assertTrue(page.isFinishing());
            assertEquals(0, MainActivity.ShowAdsRemaining);

            prefs("Ads").edit().putInt("flag", 2).commit();
            // With flag 2 but 30 s still left, Back closes without an interstitial and leaves the
            // count at 30, so the timer is not restarted.
            MainActivity.ShowAdsRemaining = 30;
            page = open(topic, null);
            page.onBackPressed();
            idle();
            assertTrue(page.isFinishing());
            assertEquals(30, MainActivity.ShowAdsRemaining);
        }
    }

    /**
     * If the click started nothing, getNextStartedActivity gives null and the call throws, which
     * fails the test.
     */
    private static String tap(View view, Activity page) {
        view.performClick();
        idle();
        return shadowOf(page).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * With key 3, Back must open a dialog instead of finishing the page; the clicked button must
     * close that dialog.
     */
    private static void tapInRateDialog(Activity page, int id) {
        page.onBackPressed();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(page.isFinishing());
        dialog.findViewById(id).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }
}
