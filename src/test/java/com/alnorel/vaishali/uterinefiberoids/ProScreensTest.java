/*
 * Robolectric tests of the pro area: the six ProFeatures rows while locked and after a purchase,
 * and every About us link. The parallel topic arrays share one index, in the order ProFeatures
 * wires pro1 to pro6. Purchases are driven by priming BillingClient with the result the next
 * unlock.pro flow returns.
 */
package com.alnorel.vaishali.uterinefiberoids;

import static com.alnorel.vaishali.uterinefiberoids.Screens.open;
import static com.alnorel.vaishali.uterinefiberoids.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProScreensTest {
    private static final int[] ROWS = {R.id.pro1, R.id.pro2, R.id.pro3, R.id.pro4, R.id.pro5, R.id.pro6};
    private static final int[] LABELS = {R.string.lock_1, R.string.lock_2, R.string.lock_3, R.string.lock_4,
            R.string.lock_5, R.string.lock_6};
    private static final Class<?>[] SCREENS = {Prevention_pro.class, Foodstoavoid_pro.class, Foodstoeat_pro.class,
            Homeremedies_pro.class, MythsandFacts.class, BestYogasans.class};
    /**
     * The number of image views checked on each screen, taken from the front of IMAGES; for
     * MythsandFacts only the title is checked.
     */
    private static final int[] IMAGE_COUNTS = {3, 5, 6, 7, 0, 3};
    private static final int[] IMAGES = {R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5,
            R.id.image6, R.id.image7};

    @Before
    public void setUp() {
        // Every test starts with an unpaid unlock.pro flow, so a tap on unlock only buys when the
        // test itself primes OK.
        BillingClient.setNextFlowResult("unlock.pro", BillingResponseCode.USER_CANCELED);
    }

    /** While locked, ProFeatures lists the six topics and each leads to Unlock_pro_features; imgback closes it. */
    @Test
    public void lockedProFeaturesLeadToUnlock() {
        Activity pro = open(ProFeatures.class);
        for (int i = 0; i < ROWS.length; i++) {
            TextView row = pro.findViewById(ROWS[i]);
            assertEquals(pro.getString(LABELS[i]), row.getText().toString());
            tap(pro, ROWS[i]);
            // Each locked tap must start exactly Unlock_pro_features. next consumes that intent,
            // so the following row's check sees only its own.
            next(Unlock_pro_features.class);
        }
        tap(pro, R.id.imgback);
        assertTrue(pro.isFinishing());
    }

    /** Once bought, each ProFeatures topic opens its screen with its title and images; imgback closes it. */
    @Test
    public void unlockedProFeaturesOpenScreens() throws Exception {
        Activity unlock = open(Unlock_pro_features.class);
        BillingClient.setNextFlowResult("unlock.pro", BillingResponseCode.OK);
        // The first paid tap stores the unlock and starts Unlock_pro_features again; only the tap
        // on that new screen reaches ProFeatures.
        tap(unlock, R.id.unlock);
        Activity again = open(next(Unlock_pro_features.class));
        tap(again, R.id.unlock);
        Activity pro = open(next(ProFeatures.class));
        for (int i = 0; i < ROWS.length; i++) {
            tap(pro, ROWS[i]);
            Activity screen = open(next(SCREENS[i]));
            // The screen's title is one of its texts, found anywhere in the view tree.
            assertTrue(texts(screen.getWindow().getDecorView()).contains(screen.getString(LABELS[i])));
            for (int k = 0; k < IMAGE_COUNTS[i]; k++) {
                assertNotNull(((ImageView) screen.findViewById(IMAGES[k])).getDrawable());
            }
            tap(screen, R.id.imgback);
            assertTrue(screen.isFinishing());
        }
    }

    /** Every place that names About us opens Aboutus, which shows the app name and closes on imgback. */
    @Test
    public void aboutOpensFromEveryPlaceAndGoesBack() throws Exception {
        // Each pair is the activity to open and the view id that leads to Aboutus; the six pro
        // screens are added below with AboutUs.
        Object[][] places = {{MainActivity.class, R.id.imgabout}, {MainActivity.class, R.id.line10},
                {Unlock_pro_features.class, R.id.imgabout}, {Uterine_fiberoids.class, R.id.AboutUs},
                {Typesofuterinefiberoids.class, R.id.AboutUs}, {Symptoms.class, R.id.AboutUs},
                {Causesofuterinefiberoids.class, R.id.AboutUs}, {Diagnosis.class, R.id.AboutUs},
                {Treatment.class, R.id.AboutUs}, {Complications.class, R.id.AboutUs},
                {Riskfactors.class, R.id.AboutUs}, {Generaltips.class, R.id.AboutUs}};
        List<Object[]> all = new ArrayList<>(List.of(places));
        for (Class<?> screen : SCREENS) {
            all.add(new Object[] {screen, R.id.AboutUs});
        }
        for (Object[] place : all) {
            // Pro screens are opened directly here, so the lock plays no part.
            Activity from = open(((Class<?>) place[0]).asSubclass(Activity.class));
            tap(from, (Integer) place[1]);
            Activity about = open(next(Aboutus.class));
            assertTrue(texts(about.getWindow().getDecorView()).contains(about.getString(R.string.app_name)));
            tap(about, R.id.imgback);
            assertTrue(about.isFinishing());
        }
    }

    /**
     * Collects the text of every TextView in the tree, visible or not, parent before children.
     */
    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    private static Intent next(Class<?> screen) {
        // Intents are read from the application's shadow, so those started by any activity land in
        // one queue; each call takes the next one.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
