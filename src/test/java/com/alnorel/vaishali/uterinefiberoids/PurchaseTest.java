/*
 * Robolectric tests of the two in-app products, unlock.pro and stop.ads, on the unlock screen and
 * on the home menu. Outcomes are read back from shared preferences: pro/lock stays true until pro
 * is unlocked, and payment/check stays true while ads are on. Each flow's result is primed on
 * BillingClient before the tap that starts it, and started activities are read from the
 * application's queue.
 */
package com.alnorel.vaishali.uterinefiberoids;

import static com.alnorel.vaishali.uterinefiberoids.Screens.open;
import static com.alnorel.vaishali.uterinefiberoids.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    private static final int[] ROWS = {R.id.pro1, R.id.pro2, R.id.pro3, R.id.pro4, R.id.pro5, R.id.pro6};
    private static final int[] MARKS = {R.id.imgpro1, R.id.imgpro2, R.id.imgpro3, R.id.imgpro4, R.id.imgpro5, R.id.imgpro6};
    private static final Class<?>[] SCREENS = {Prevention_pro.class, Foodstoavoid_pro.class, Foodstoeat_pro.class,
            Homeremedies_pro.class, MythsandFacts.class, BestYogasans.class};

    @Before
    public void setUp() {
        // Both products default to a cancelled flow, so only a test that primes OK or
        // ITEM_ALREADY_OWNED changes any state.
        BillingClient.setNextFlowResult("unlock.pro", BillingResponseCode.USER_CANCELED);
        BillingClient.setNextFlowResult("stop.ads", BillingResponseCode.USER_CANCELED);
    }

    /** An unpaid flow from the unlock screen keeps pro locked and opens nothing. */
    @Test
    public void unlockUnpaidKeepsLocked() {
        Activity unlock = open(Unlock_pro_features.class);
        tap(unlock, R.id.unlock);
        assertTrue(locked());
        assertNull(next());
        assertFalse(unlock.isFinishing());
    }

    /** A purchase on the unlock screen stores the unlock and restarts it; then unlock opens ProFeatures. */
    @Test
    public void unlockPurchaseRestartsUnlocked() throws Exception {
        Activity unlock = open(Unlock_pro_features.class);
        BillingClient.setNextFlowResult("unlock.pro", BillingResponseCode.OK);
        tap(unlock, R.id.unlock);
        assertFalse(locked());
        // Buying pro leaves the ads flag untouched.
        assertTrue(adsOn());
        // The paid flow finishes this screen and starts a fresh Unlock_pro_features, which now
        // shows the go_to_pro_feature button.
        assertTrue(unlock.isFinishing());
        Activity again = open(next(Unlock_pro_features.class));
        View button = again.findViewById(R.id.unlock);
        assertEquals(R.drawable.go_to_pro_feature, shadowOf(button.getBackground()).getCreatedFromResId());
        tap(again, R.id.unlock);
        next(ProFeatures.class);
    }

    /** ITEM_ALREADY_OWNED unlocks in place, without a restart; the next tap opens ProFeatures. */
    @Test
    public void unlockAlreadyOwnedUnlocks() {
        Activity unlock = open(Unlock_pro_features.class);
        BillingClient.setNextFlowResult("unlock.pro", BillingResponseCode.ITEM_ALREADY_OWNED);
        // ITEM_ALREADY_OWNED stores the unlock without finishing or starting anything, so the same
        // screen's next tap goes straight to ProFeatures.
        tap(unlock, R.id.unlock);
        assertFalse(locked());
        assertFalse(unlock.isFinishing());
        assertNull(next());
        tap(unlock, R.id.unlock);
        next(ProFeatures.class);
    }

    /** Locked pro rows on the home menu start an unpaid flow: nothing opens, lock and marks stay. */
    @Test
    public void homeProRowsUnpaidStayLocked() {
        Activity home = open(MainActivity.class);
        for (int i = 0; i < ROWS.length; i++) {
            tap(home, ROWS[i]);
            assertNull(next());
            // Each row keeps its lock mark after its unpaid flow.
            assertNotNull(((ImageView) home.findViewById(MARKS[i])).getDrawable());
        }
        assertTrue(locked());
        assertFalse(home.isFinishing());
    }

    /** The pendingPurchase rule: buying pro via pro1 after an unpaid stop-ads try unlocks only pro. */
    @Test
    public void homeProPurchaseOpensProRows() throws Exception {
        Activity home = open(MainActivity.class);
        // The unpaid stop-ads flow comes first, so the later OK answer for unlock.pro must not be
        // credited to stop.ads.
        tap(home, R.id.stopadds);
        BillingClient.setNextFlowResult("unlock.pro", BillingResponseCode.OK);
        tap(home, R.id.pro1);
        assertFalse(locked());
        assertTrue(adsOn());
        assertTrue(home.isFinishing());
        Activity again = open(next(MainActivity.class));
        // After the restart the FrameLayout view is GONE and every lock mark is cleared.
        assertEquals(View.GONE, again.findViewById(R.id.FrameLayout).getVisibility());
        for (int i = 0; i < ROWS.length; i++) {
            assertNull(((ImageView) again.findViewById(MARKS[i])).getDrawable());
            // Each unlocked row now opens its own pro screen instead of a purchase flow.
            tap(again, ROWS[i]);
            next(SCREENS[i]);
        }
    }

    /** The pendingPurchase rule: buying stop.ads after an unpaid pro try stops ads only. */
    @Test
    public void stopAdsPurchaseHidesAds() throws Exception {
        // The Ads/flag preference is set to 2 and committed before the menu opens, so the menu
        // starts in that state.
        app().getSharedPreferences("Ads", Context.MODE_PRIVATE).edit().putInt("flag", 2).commit();
        Activity home = open(MainActivity.class);
        // Mirror of the pro case: an unpaid pro try comes before the stop-ads purchase.
        tap(home, R.id.pro1);
        BillingClient.setNextFlowResult("stop.ads", BillingResponseCode.OK);
        tap(home, R.id.stopadds);
        assertFalse(adsOn());
        assertTrue(locked());
        assertTrue(home.isFinishing());
        Activity again = open(next(MainActivity.class));
        // With ads stopped, the ad container is hidden on the menu and on a topic screen, and
        // nothing is placed in the topic's ad placeholder.
        assertEquals(View.GONE, again.findViewById(R.id.linearads3).getVisibility());
        tap(again, R.id.line1);
        Activity topic = open(next(Uterine_fiberoids.class));
        assertEquals(View.GONE, topic.findViewById(R.id.linearads3).getVisibility());
        assertEquals(0, ((ViewGroup) topic.findViewById(R.id.fl_adplaceholder)).getChildCount());
    }

    /** An unpaid stop-ads flow changes nothing; the home menu keeps its ad. */
    @Test
    public void stopAdsUnpaidKeepsAds() {
        Activity home = open(MainActivity.class);
        tap(home, R.id.stopadds);
        assertTrue(adsOn());
        assertTrue(locked());
        assertNull(next());
        assertFalse(home.isFinishing());
        // The ad container stays visible after the cancelled flow.
        assertEquals(View.VISIBLE, home.findViewById(R.id.linearads3).getVisibility());
    }

    /** ITEM_ALREADY_OWNED on the home menu stores each item for the flow it answers. */
    @Test
    public void homeAlreadyOwnedStoresEachItem() {
        Activity home = open(MainActivity.class);
        BillingClient.setNextFlowResult("stop.ads", BillingResponseCode.ITEM_ALREADY_OWNED);
        // Already-owned stop.ads turns ads off and leaves pro locked. The already-owned pro answer
        // that follows unlocks pro, and neither flow finishes the menu.
        tap(home, R.id.stopadds);
        assertFalse(adsOn());
        assertTrue(locked());
        BillingClient.setNextFlowResult("unlock.pro", BillingResponseCode.ITEM_ALREADY_OWNED);
        tap(home, R.id.pro1);
        assertFalse(locked());
        assertFalse(home.isFinishing());
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The default true means a missing value counts as locked.
     */
    private static boolean locked() {
        return app().getSharedPreferences("pro", Context.MODE_PRIVATE).getBoolean("lock", true);
    }

    /**
     * The default true means a missing value counts as ads shown.
     */
    private static boolean adsOn() {
        return app().getSharedPreferences("payment", Context.MODE_PRIVATE).getBoolean("check", true);
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Takes the next started intent and asserts it targets screen; if nothing was started, the
     * null intent fails with a NullPointerException.
     */
    private static Intent next(Class<?> screen) {
        Intent intent = next();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
