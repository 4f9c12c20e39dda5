/*
 * Shows a two-image information screen and decides how leaving it ends: through a rating dialog, a
 * full-screen ad or a plain finish. onCreate reads saved values from four preference files
 * ("payment" check, "Ads" flag, "MyPref" rate counters, "pro" lock) and wires the navigation
 * buttons. When flag is 2 it calls showAds, which preloads an interstitial while check is true.
 * onBackPressed chooses the exit path, and rateus and showRateApp write the "key" and "key1"
 * counters back to "MyPref". onStart re-reads lock and check each time the screen becomes visible
 * again.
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

import androidx.annotation.NonNull;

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

public class Uterine_fiberoids extends Activity {
    /**
     * Read from the "Ads" preferences, default 0; only the value 2 makes onCreate call showAds.
     */
    int flag;
    Boolean lock;
    Button Pro_Button_D;
    /**
     * Read from "payment" with default true; showAds loads and places ads only while it is true.
     */
    Boolean check;
    /**
     * Null until onAdLoaded runs, and set back to null after the ad is dismissed or fails to show,
     * so each loaded ad is used at most once.
     */
    InterstitialAd mInterstitialAd;
    LinearLayout linearads1, linearads2, linearads3;
    FrameLayout frameLayout;
    TextView back_Activity, Next_Activity;
    ImageView  imgback, image1,image2;
    AdView mAdView1, mAdView2;
    SharedPreferences proPrefs, adsPrefs,sharedPreferencesStopAd,pref;
    String appname;
    /**
     * rate mirrors "key" and rate1 mirrors "key1" in "MyPref". rate 3 sends a back press to the
     * rating dialog. In that dialog, rate1 0 tries the in-app review and any other value opens the
     * store link.
     */
    int rate,rate1;
    /**
     * Store page opened by the rating dialog when rate1 is nonzero.
     */
    String applink = "https://play.google.com/store/apps/details?id=com.example.uterinefibroids";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uterine_fiberoids);
        imgback = findViewById(R.id.imgback);
        imgback.setOnClickListener(v -> {
            onBackPressed();
        });
        image1 = findViewById(R.id.image1);
        image2 = findViewById(R.id.image2);
        image1.setImageResource(R.drawable.uterine_fibroidss1);
        image2.setImageResource(R.drawable.uterine_fibroidss2);
        appname = getString(R.string.app_name);

        sharedPreferencesStopAd = getSharedPreferences("payment", MODE_PRIVATE);
        check = sharedPreferencesStopAd.getBoolean("check", true);

        adsPrefs = getSharedPreferences("Ads", MODE_PRIVATE);
        flag = adsPrefs.getInt("flag", 0);
        pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        rate = pref.getInt("key", 0);
        rate1 = pref.getInt("key1", 0);

        back_Activity=findViewById(R.id.back_Activity);
        Next_Activity=findViewById(R.id.Next_Activity);
        // Hidden because this screen only offers a forward link.
        back_Activity.setVisibility(View.INVISIBLE);
        Next_Activity.setOnClickListener(view -> {
            startActivity(new Intent(getApplicationContext(),Typesofuterinefiberoids.class));
            // Finishing removes this screen from the back stack, so leaving the next screen does
            // not return here.
            finish();
        });
        appname = getString(R.string.app_name);

        proPrefs = getSharedPreferences("pro", MODE_PRIVATE);
        lock = proPrefs.getBoolean("lock", true);
        // The button lives inside the included layout, so it is looked up from the include2 root.
        Pro_Button_D=findViewById(R.id.include2).findViewById(R.id.Pro_Button_D);
        Pro_Button_D.setOnClickListener(view -> {
            startActivity(new Intent(this, ProFeatures.class));
        });
        linearads1 = findViewById(R.id.linearads1);
        // All three ad containers start hidden; showAds passes only linearads3 on to
        // AdMethod.ShowAds.
        linearads1.setVisibility(View.GONE);

        linearads2 = findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);

        linearads3 = findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);

        if (flag == 2) {

            showAds();
        }
        findViewById(R.id.AboutUs).setOnClickListener(view ->
                startActivity(new Intent(getApplicationContext(),Aboutus.class))
        );
        findViewById(R.id.Pro_Button).setOnClickListener(view -> {
            startActivity(new Intent(this, ProFeatures.class));
        });
    }

    /**
     * Showing the ad does not close the screen; the dismiss or failure callbacks call finish
     * later. With no loaded ad, the back press closes the screen at once.
     */
    private void showInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(Uterine_fiberoids.this);
        } else
            finish();
    }

    /**
     * Loads asynchronously with the ad unit id from resources. No load-failure handler is
     * overridden, so a failed load leaves mInterstitialAd null and showInterstitial falls back to
     * finish.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_full_screen), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Calls MainActivity.ShowAdsTimer first, then closes this screen
                                // as the back press asked.
                                MainActivity.ShowAdsTimer();
                                Uterine_fiberoids.this.finish();
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // A used ad is not shown again; the screen closes as the back press asked.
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
     * The dialog is shown before setContentView so the custom layout replaces the content the
     * dialog builds on show. It is not cancelable, so only its buttons close it, and any exception
     * is printed rather than rethrown.
     */
    public void rateus() {
        try {
            final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.rateus);
            alertDialog.setCancelable(false);
            final Button Bawesome = alertDialog.findViewById(R.id.bawesome);
            final Button Breason = alertDialog.findViewById(R.id.breason);
            final Button Blater = alertDialog.findViewById(R.id.blater);
            LinearLayout linear = alertDialog.findViewById(R.id.StarLinear);
            // The star row and the awesome button share the same logic.
            linear.setOnClickListener(view -> {
                if(rate1==0){
                    showRateApp();
                    alertDialog.dismiss();
                }
                else {
                    // Store path: rate is saved as 4, which differs from 3, so a later back press
                    // no longer opens this dialog. Then the store page opens.
                    alertDialog.dismiss();
                    finish();
                    rate = 4;
                    pref = getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    Uri uri = Uri.parse(applink);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            });
            Bawesome.setOnClickListener(v -> {
                if(rate1==0){
                    showRateApp();
                    alertDialog.dismiss();
                }
                else {
                    alertDialog.dismiss();
                    finish();
                    rate = 4;
                    pref = getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    Uri uri = Uri.parse(applink);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            });
            // Saves rate 4 like the store path, but opens nothing.
            Breason.setOnClickListener(view -> {
                alertDialog.dismiss();
                finish();
                rate = 4;
                pref = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("key", rate);
                editor.apply();
            });
            // Saves rate 0 and closes the screen without rating.
            Blater.setOnClickListener(view -> {
                finish();
                rate = 0;
                pref = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("key", rate);
                editor.apply();
                alertDialog.dismiss();
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Asks Play for review info, then launches the in-app review on this activity. After the flow
     * completes, the result is stored in "key1" and the screen closes. Because both steps are
     * asynchronous, the screen stays open until the callbacks run.
     */
    public void showRateApp() {
        ReviewManager manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        // If the review request fails, rate1 is reset in memory only and the screen closes.
        // Only a launched flow persists "key1".
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(Uterine_fiberoids.this, reviewInfo);
                flow.addOnCompleteListener(task1 -> {
                    if(task1.isSuccessful()){
                        // Once 3 is saved, later rating taps go to the store link instead of the
                        // in-app review.
                        rate1 = 3;
                    }
                    else
                    {
                        rate1 = 0;
                    }
                    pref = getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key1", rate1);
                    editor.apply();
                    finish();
                });
            } else {
                rate1 = 0;
                finish();
            }
        });
    }

    /**
     * No super call here, so the chosen path does the closing. Examples: with rate 3 the dialog
     * opens; with rate 0 and ShowAdsRemaining 0 the interstitial path runs; with ShowAdsRemaining
     * 2 the screen finishes at once.
     */
    @Override
    public void onBackPressed() {
        if(rate==3)
        {
            rateus();
        }
        else {
            if (MainActivity.ShowAdsRemaining == 0) {
                showInterstitial();
            } else {
                finish();
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets both image views' background resource to none as the screen is destroyed.
        image1.setBackgroundResource(0);
        image2.setBackgroundResource(0);
    }
    /**
     * Uses the check value read in onCreate, because onStart has not yet run on the first call.
     */
    public void showAds() {
        if (check) {
            loadAd();
            frameLayout = findViewById(R.id.fl_adplaceholder);
            AdMethod.ShowAds(this, frameLayout,linearads3);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-read on every start, so values changed on another screen, such as ProFeatures, are
        // seen when the user returns.
        proPrefs = getSharedPreferences("pro", MODE_PRIVATE);
        lock = proPrefs.getBoolean("lock", true);

        sharedPreferencesStopAd = getSharedPreferences("payment", MODE_PRIVATE);
        check = sharedPreferencesStopAd.getBoolean("check", true);
    }
}
