/*
 * Shows one page in a chain of content screens: the previous link opens Diagnosis, the next link
 * opens Complications, and shared buttons open the pro-features and about screens. Preferences
 * read in onCreate decide whether ads are loaded, which happens only for ads flag 2 with payment
 * check true, and onStart re-reads the pro and payment flags each time the screen becomes visible.
 * Every back navigation goes through onBackPressed. It opens the rating dialog, shows a loaded
 * interstitial when MainActivity's counter is zero, or just closes. The rating dialog and the
 * in-app review flow share rateState and reviewState and persist them in the "MyPref" file under
 * "key" and "key1".
 */
package com.alnorel.vaishali.uterinefiberoids;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class Treatment extends Activity {
    /**
     * Set only by loadAd's callback once an interstitial has finished loading, and cleared after
     * it is dismissed or fails to show. While null, a back press just closes the screen.
     */
    InterstitialAd mInterstitialAd;
    SharedPreferences rateUsPrefs;
    /**
     * Mirrors "key" in "MyPref". onBackPressed opens the rating dialog only when this equals 3,
     * and every dialog button overwrites it with 4 or 0.
     */
    int rateState;
    /**
     * Mirrors "key1". A value of 0 makes the dialog try the in-app review flow, and any other
     * value sends the user to the store listing instead.
     */
    int reviewState;
    SharedPreferences proPrefs;
    Boolean proLocked;
    TextView back_Activity, Next_Activity;
    FrameLayout frameLayout;
    ImageView imgback, image1;
    LinearLayout linearads1, linearads2, linearads3;
    /**
     * Defaults to true when nothing is stored, so ads are requested unless the "payment" file
     * explicitly holds false.
     */
    Boolean paymentCheck;
    AdView mAdView1, mAdView2;
    SharedPreferences paymentPrefs, adsPrefs;
    int adsFlag;
    String appname;
    String applink = "https://play.google.com/store/apps/details?id=com.example.uterinefibroids";
    Button Pro_Button_D;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_treatment);
        image1 = findViewById(R.id.image1);
        image1.setImageResource(R.drawable.treatment1);
        imgback = findViewById(R.id.imgback);
        imgback.setOnClickListener(view -> onBackPressed());
        back_Activity = findViewById(R.id.back_Activity);
        Next_Activity = findViewById(R.id.Next_Activity);
        // Both page links start the neighbouring screen and finish this one, so paging back and
        // forth does not pile activities onto the back stack.
        back_Activity.setOnClickListener(v -> {
            Intent mainIntent = new Intent(getApplicationContext(), Diagnosis.class);
            startActivity(mainIntent);
            finish();
        });
        Next_Activity.setOnClickListener(v -> {
            Intent mainIntent = new Intent(getApplicationContext(), Complications.class);
            startActivity(mainIntent);
            finish();
        });
        appname = getString(R.string.app_name);
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        paymentCheck = paymentPrefs.getBoolean("check",true);
        adsPrefs = getSharedPreferences("Ads", MODE_PRIVATE);
        // Only the value 2 triggers showAds below; the default 0 or any other value leaves every
        // ad container hidden.
        adsFlag = adsPrefs.getInt("flag", 0);
        rateUsPrefs = getSharedPreferences("MyPref",
                MODE_PRIVATE);
        rateState = rateUsPrefs.getInt("key", 0);
        reviewState = rateUsPrefs.getInt("key1",0);
        appname = getString(R.string.app_name);
        proPrefs = getSharedPreferences("pro", MODE_PRIVATE);
        proLocked = proPrefs.getBoolean("lock", true);
        // The pro button sits inside the included layout with id include2, so it is looked up
        // through that view rather than the activity root.
        Pro_Button_D=findViewById(R.id.include2).findViewById(R.id.Pro_Button_D);
        Pro_Button_D.setOnClickListener(view -> startActivity(new Intent(Treatment.this, ProFeatures.class)));
        Button about=findViewById(R.id.AboutUs);
        about.setOnClickListener(view -> {
            startActivity(new Intent(getApplicationContext(), Aboutus.class));
        });
        findViewById(R.id.Pro_Button).setOnClickListener(view ->startActivity(new Intent(this, ProFeatures.class)));
        // All three ad containers start hidden. showAds hands only linearads3 to AdMethod, so the
        // other two stay gone on this screen.
        linearads1 = findViewById(R.id.linearads1);
        linearads1.setVisibility(View.GONE);
        linearads2=findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3=findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);
        if (adsFlag == 2){
            showAds();
        }
    }

    /**
     * With no loaded ad the screen finishes at once. Otherwise finishing is left to the
     * full-screen callbacks set in loadAd.
     */
    private void showInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(Treatment.this);
        } else {
            finish();
        }
    }

    /**
     * Loading is asynchronous, so mInterstitialAd stays null until onAdLoaded runs; a back press
     * before then falls through to finish in showInterstitial.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,getString(R.string.interstitial_full_screen), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Calls MainActivity's timer hook, closes the screen, and then
                                // drops the reference, since an interstitial object can be shown
                                // only once.
                                MainActivity.ShowAdsTimer();
                                finish();
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // A failed show still finishes the activity, so the user's back
                                // press is not swallowed.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                                finish();
                            }
                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }
                });
    }

    /**
     * Builds a non-cancelable dialog, so the user must pick a button. Each button closes the
     * dialog and finishes the activity, except on the review path, where showRateApp finishes it
     * later. Any exception while building the dialog is only printed, and the screen stays open.
     */
    public void rateus() {
        try {
            final AlertDialog dialog = new AlertDialog.Builder(Treatment.this).create();
            // The custom rateus layout is set after show, and the views below are looked up in it.
            // A layout lacking one of these ids would make a listener call throw and land in the
            // catch.
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            dialog.setCancelable(false);
            final Button bawesome = dialog.findViewById(R.id.bawesome);
            final Button breason = dialog.findViewById(R.id.breason);
            final Button blater = dialog.findViewById(R.id.blater);
            LinearLayout StarLinear=dialog.findViewById(R.id.StarLinear);
            final Uri uri = Uri.parse(applink);
            // The star row behaves exactly like the main positive button. With reviewState 0 it
            // tries the in-app review; otherwise it stores 4 and opens the store listing.
            StarLinear.setOnClickListener(v -> {
                if (reviewState == 0) {
                    showRateApp();
                    dialog.dismiss();
                }
                else {
                    dialog.dismiss();
                    finish();
                    rateState = 4;
                    // The parenthesised assignment refreshes rateUsPrefs before editing, and apply
                    // writes asynchronously. Storing 4 removes the value 3 that triggers the
                    // dialog, so later back presses skip it.
                    SharedPreferences.Editor editor=(rateUsPrefs = getSharedPreferences("MyPref", MODE_PRIVATE)).edit();
                    editor.putInt("key",rateState);
                    editor.apply();
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            });
            bawesome.setOnClickListener(v -> {
                if (reviewState == 0) {
                    showRateApp();
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    finish();
                    rateState = 4;
                    SharedPreferences.Editor editor=(rateUsPrefs = getSharedPreferences("MyPref", MODE_PRIVATE)).edit();
                    editor.putInt("key",rateState);
                    editor.apply();
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            });
            // Declining also stores 4, so the dialog will not reappear, but no store page is
            // opened.
            breason.setOnClickListener(v -> {
                dialog.dismiss();
                finish();
                rateState = 4;
                SharedPreferences.Editor editor=(rateUsPrefs = getSharedPreferences("MyPref", MODE_PRIVATE)).edit();
                editor.putInt("key",rateState);
                editor.apply();
            });
            // "Later" stores 0. That also keeps onBackPressed from showing the dialog until
            // something stores 3 again.
            blater.setOnClickListener(view -> {
                finish();
                rateState = 0;
                SharedPreferences.Editor editor=(rateUsPrefs = getSharedPreferences("MyPref", MODE_PRIVATE)).edit();
                editor.putInt("key",rateState);
                editor.apply();
                dialog.dismiss();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs in two asynchronous steps: request a ReviewInfo, then launch the flow with it. A
     * completed flow stores reviewState 3 under "key1", so later dialog taps open the store page,
     * while a failed launch stores 0. If the request itself fails, 0 is set only in memory. The
     * activity finishes in every outcome.
     */
    public void showRateApp() {
        final ReviewManager manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(Treatment.this, reviewInfo);
                flow.addOnCompleteListener(task1 -> {
                    if (task1.isSuccessful()) {
                        reviewState = 3;
                    }
                    else{
                        reviewState = 0;
                    }
                    SharedPreferences.Editor editor = (rateUsPrefs = getSharedPreferences("MyPref", MODE_PRIVATE)).edit();
                    editor.putInt("key1", reviewState);
                    editor.apply();
                    finish();
                });
            }else {
                reviewState = 0;
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A pending rating request takes priority over the interstitial. The interstitial is tried
        // only when MainActivity.ShowAdsRemaining is exactly 0; any other count just closes.
        if (rateState==3){
            rateus();
        } else if (MainActivity.ShowAdsRemaining == 0) {
            showInterstitial();
        }else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resource id 0 removes the view's background drawable.
        image1.setBackgroundResource(0);
    }

    public void showAds() {
        // Example: with ads flag 2 but a stored payment check of false, nothing is loaded and all
        // placeholders stay hidden.
        if (paymentCheck){
            loadAd();
            frameLayout = findViewById(R.id.fl_adplaceholder);
            AdMethod.ShowAds(Treatment.this, frameLayout, linearads3);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-reading here picks up values written while another screen was in front. The fresh
        // paymentCheck only affects later showAds calls, because onCreate's call has already run.
        proPrefs = getSharedPreferences("pro", MODE_PRIVATE);
        proLocked = proPrefs.getBoolean("lock", true);
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        paymentCheck = paymentPrefs.getBoolean("check", true);
    }
}
