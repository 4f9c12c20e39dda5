/*
 * Shows the complications page: one image, links back to Treatment and on to Riskfactors, About
 * and premium buttons, and a back-press path that may ask for a rating or show an interstitial.
 * onCreate reads the ad flag from "Ads", check from "payment" and the rating counters key and key1
 * from "MyPref". When the flag is 2 it starts an interstitial load and the banner. onBackPressed
 * then picks between the rating dialog, the loaded interstitial, or a plain finish. The rating
 * dialog and the Play in-app review write the counters back to "MyPref" and close the page when
 * done.
 */
package com.alnorel.vaishali.uterinefiberoids;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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

/**
 * Same page pattern as the other guide pages, with one image and a single hidden banner row
 * besides the banner ad holder.
 */
public class Complications extends Activity {
    Button Pro_Button_D;
    TextView back_Activity;
    TextView Next_Activity;
    ImageView image1, imgback;
    SharedPreferences pref;
    LinearLayout linearads1, linearads3;
    InterstitialAd mInterstitialAd;
    AdView mAdView1, mAdView2;
    /**
     * Copy of "key" in MyPref; the value 3 makes a back press open rateus, and the dialog buttons
     * store 4 or 0.
     */
    int rate;
    FrameLayout frameLayout;
    /**
     * Copy of "key1": 0 means no completed review flow, 3 means one completed; it picks the branch
     * of the star and awesome buttons.
     */
    int rate1;
    Boolean check;
    /**
     * Opened with ACTION_VIEW only from the rating dialog, after a completed review flow.
     */
    String applink = "https://play.google.com/store/apps/details?id=com.example.fibroidsguide";
    String appname;
    Boolean lock;
    SharedPreferences adsPrefs, proPrefs, sharedPreferencesStopAd;

    /**
     * Read from "Ads"; only 2 sets up ads.
     */
    int flag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complications);
        image1 = findViewById(R.id.image1);
        //back button
        imgback = findViewById(R.id.imgback);
        // Routes the header back image through onBackPressed rather than finishing directly.
        imgback.setOnClickListener(v -> onBackPressed());
        image1.setImageResource(R.drawable.complications1);
        adsPrefs = getSharedPreferences("Ads", Context.MODE_PRIVATE);
        // A missing entry reads as 0, so no ads.
        flag = adsPrefs.getInt("flag", 0);
        appname = getString(R.string.app_name);
        sharedPreferencesStopAd = getSharedPreferences("payment", Context.MODE_PRIVATE);
        // True unless "payment" stores false.
        check = sharedPreferencesStopAd.getBoolean("check", true);
        pref = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        rate = pref.getInt("key", 0);
        // Both counters are 0 on first run.
        rate1 = pref.getInt("key1", 0);
        Button AboutUs = findViewById(R.id.AboutUs);
        AboutUs.setOnClickListener(v -> {
            Intent i = new Intent(getApplicationContext(), Aboutus.class);
            Complications.this.startActivity(i);
        });

        View fab = findViewById(R.id.Pro_Button);
        fab.setOnClickListener(v -> {
            Intent p5 = new Intent(Complications.this, ProFeatures.class);
            startActivity(p5);
        });

        back_Activity = findViewById(R.id.back_Activity);
        Next_Activity = findViewById(R.id.Next_Activity);
        // back activity
        back_Activity.setOnClickListener(v -> {
            Intent i = new Intent(getApplicationContext(), Treatment.class);
            startActivity(i);
            finish();
        });

        // next
        Next_Activity.setOnClickListener(v -> {
            Intent i = new Intent(getApplicationContext(), Riskfactors.class);
            startActivity(i);
            finish();
        });
        //premium
        appname = getString(R.string.app_name);
        proPrefs = getSharedPreferences("pro", Context.MODE_PRIVATE);
        lock = proPrefs.getBoolean("lock", true);
        View include = findViewById(R.id.include2);
        // Button Premium Display
        Pro_Button_D = include.findViewById(R.id.Pro_Button_D);
        Pro_Button_D.setOnClickListener(v -> {
            Intent p9 = new Intent(Complications.this, ProFeatures.class);
            startActivity(p9);
        });

        linearads1 = findViewById(R.id.linearads1);
        // Both rows start hidden; only linearads3 goes to AdMethod.ShowAds.
        linearads1.setVisibility(View.GONE);
        linearads3 = findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);

        // Only a stored flag of exactly 2 loads ads; other values leave mInterstitialAd null.
        if(flag==2) showAds();
    }

    private void showInterstitial() {
        // A null reference covers a load not started, still pending, failed, or an ad already
        // shown; the page then finishes at once.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(Complications.this);
        } else {
            finish();
        }
    }

    /**
     * mInterstitialAd is set only in onAdLoaded, so a back press before the load completes
     * finishes the page without an ad.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.interstitial_full_screen), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;

                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called only on a dismissal; a failed show skips it.
                        MainActivity.ShowAdsTimer();
                        // Called when fullscreen content is dismissed.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        finish();
                        // Cleared after finish(), which only schedules the close, so the callback
                        // still completes.
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    // A failed show closes the page, as a dismissed one does.
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad failed to show.");
                        finish();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }
        });
    }

    /**
     * The star row and awesome button share one rule: rate1 0 starts the in-app review and leaves
     * closing to it, while any other value stores rate 4, finishes and opens applink. breason
     * stores 4 and blater stores 0, both closing the page. Either stored value differs from 3, so
     * the dialog is not offered again on this page.
     */
    public void rateus() {
        try {
            AlertDialog dialog = new AlertDialog.Builder(Complications.this).create();
            // AlertDialog installs its default content on first show, so the custom layout is set
            // after show() to stay in place.
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            // The user has to choose one of the buttons.
            dialog.setCancelable(false);

            Button bawesome = dialog.findViewById(R.id.bawesome);
            Button breason = dialog.findViewById(R.id.breason);
            Button blater = dialog.findViewById(R.id.blater);

            // stars layout
            LinearLayout star = dialog.findViewById(R.id.StarLinear);
            star.setOnClickListener(v -> {
                if (rate1 == 0) {
                    showRateApp();
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    finish();
                    rate = 4;
                    pref = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    Uri uri = Uri.parse(applink);
                    // Calls after finish() still run, so the store page opens while this page
                    // closes.
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));

                }
            });

            bawesome.setOnClickListener(v -> {
                if (rate1 == 0) {
                    showRateApp();
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    finish();
                    rate = 4;
                    pref = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    Uri uri = Uri.parse(applink);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            });

            breason.setOnClickListener(v -> {
                dialog.dismiss();
                finish();
                rate = 4;
                pref = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("key", rate);
                editor.apply();
            });

            blater.setOnClickListener(v -> {
                finish();
                rate = 0;
                pref = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("key", rate);
                editor.apply();
                dialog.dismiss();
            });

        } catch (Exception e) {
            // Exceptions raised while building the dialog are only printed.
            e.printStackTrace();
        }
    }

    public void showRateApp() {
        // Two chained tasks: request the review info, then launch the flow; each path ends by
        // finishing the page.
        ReviewManager manager = ReviewManagerFactory.create(Complications.this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(Complications.this, reviewInfo);
                flow.addOnCompleteListener(task1 -> {
                    if (task1.isSuccessful()) {

                        // Success means the flow ran through, not that a review was left; storing
                        // 3 makes later dialogs open applink directly.
                        rate1 = 3;
                    } else {

                        rate1 = 0;
                    }
                    // Written whatever the outcome, so a failed launch stores 0 again.
                    pref = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key1", rate1);
                    editor.apply();
                    finish();
                });
            } else {
                // On a failed request nothing is persisted and the page still finishes.
                rate1 = 0;
                finish();
                // The review flow request failed.
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Rate 3 shows the dialog; otherwise ShowAdsRemaining 0 tries the interstitial and any
        // other value finishes.
        if (rate == 3) {
            rateus();
        } else {
            if (MainActivity.ShowAdsRemaining == 0) {
                showInterstitial();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Resource id 0 clears the background drawable of the view.
        image1.setBackgroundResource(0);
    }

    public void showAds() {
        // False check skips both the interstitial and the banner.
        if (check) {
            loadAd();
            frameLayout = findViewById(R.id.fl_adplaceholder);
            AdMethod.ShowAds(Complications.this, frameLayout, linearads3);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        proPrefs = getSharedPreferences("pro", Context.MODE_PRIVATE);
        lock = proPrefs.getBoolean("lock", true);
        sharedPreferencesStopAd = getSharedPreferences("payment", Context.MODE_PRIVATE);
        check = sharedPreferencesStopAd.getBoolean("check", true);
    }
}
