/*
 * Shows one general-tips image as the last page of the sequence: the previous link leads to
 * Riskfactors and the next link is hidden. onCreate loads stored preferences into fields. The
 * "Ads" flag and the "payment" check gate the interstitial and ad slot set up by showAds, and
 * "MyPref" supplies rate and rate1 for the rating prompt. Every back press runs through
 * onBackPressed, which opens rateus, tries showInterstitial, or finishes. The dialog, the review
 * flow and the ad callbacks each end the activity and record their outcome in "MyPref" where they
 * write one, and that outcome shapes the next visit.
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

public class Generaltips extends Activity {
    /**
     * Store page opened with ACTION_VIEW once an in-app review has already completed successfully.
     */
    String applink = "https://play.google.com/store/apps/details?id=com.example.fibroids";
    ImageView image1;
    /**
     * Read from the "payment" preference with a default of true; showAds does nothing while it is
     * false.
     */
    Boolean check;
    SharedPreferences sharedPreferencesStopAd, adsPrefs, proPrefs,tipPrefs;
    int con = 0;
    /**
     * Filled only when the asynchronous load succeeds, and cleared after dismissal or a failed
     * show, so a null here means back just finishes.
     */
    InterstitialAd mInterstitialAd;
    TextView back_Activity, Next_Activity;
    Button Pro_Button_D;
    SharedPreferences pref;
    /**
     * rate mirrors "MyPref" key "key" and decides whether back opens the rating dialog; rate1
     * mirrors "key1" and records whether the in-app review succeeded.
     */
    int rate, rate1;
    int flag;
    boolean lock;
    FrameLayout frameLayout;
    String appname;

    ImageView imgback;
    LinearLayout linearads1, linearads2, linearads3;
    AdView mAdView1, mAdView2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generaltips);
        image1 = findViewById(R.id.image1);

        imgback = findViewById(R.id.imgback);
        // The on-screen arrow shares onBackPressed with the system back key, so the rating prompt
        // and ads apply to both.
        imgback.setOnClickListener(view -> {
            onBackPressed();
        });

        tipPrefs = getSharedPreferences("My Pref1", MODE_PRIVATE);
        con=tipPrefs.getInt("key1",0);

        proPrefs = getSharedPreferences("pro", Context.MODE_PRIVATE);
        lock = proPrefs.getBoolean("lock", true);

        adsPrefs = getSharedPreferences("Ads", Context.MODE_PRIVATE);
        flag = adsPrefs.getInt("flag", 0);
        image1.setImageResource(R.drawable.fruits_veg);
        appname = getString(R.string.app_name);
        sharedPreferencesStopAd = getSharedPreferences("payment", Context.MODE_PRIVATE);
        // Nothing stored means true, so ads stay enabled by default.
        check = sharedPreferencesStopAd.getBoolean("check", true);

        pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        rate = pref.getInt("key", 0);
        rate1 = pref.getInt("key1", 0);

        back_Activity = findViewById(R.id.back_Activity);
        Next_Activity = findViewById(R.id.Next_Activity);
        back_Activity.setOnClickListener(view -> {


            // Going back replaces this page with Riskfactors; finish() keeps the two from
            // stacking.
            Intent i1 = new Intent(getApplicationContext(), Riskfactors.class);
            startActivity(i1);
            finish();


        });

        // Hidden because this is the last page; INVISIBLE still keeps its space in the layout.
        Next_Activity.setVisibility(View.INVISIBLE);


        appname = getString(R.string.app_name);

        proPrefs = getSharedPreferences("pro", Context.MODE_PRIVATE);
        lock = proPrefs.getBoolean("lock", true);


        // The button is nested in the included layout with id include2, so it is found through
        // that view.
        Pro_Button_D = findViewById(R.id.include2).findViewById(R.id.Pro_Button_D);
        Pro_Button_D.setOnClickListener(view -> {

            startActivity(new Intent(Generaltips.this, ProFeatures.class));
        });

        findViewById(R.id.AboutUs).setOnClickListener(view -> {

            startActivity(new Intent(getApplicationContext(), Aboutus.class));

        });

        findViewById(R.id.Pro_Button).setOnClickListener(view -> {
            startActivity(new Intent(Generaltips.this, ProFeatures.class));
        });

        linearads1 = findViewById(R.id.linearads1);
        linearads2 = findViewById(R.id.linearads2);
        linearads3 = findViewById(R.id.linearads3);
        // Every ad container starts hidden; showAds later passes linearads3 to AdMethod.ShowAds.
        linearads1.setVisibility(View.GONE);
        linearads2.setVisibility(View.GONE);
        linearads3.setVisibility(View.GONE);
        // Ads are set up only when the "Ads" flag equals 2; the default 0 leaves mInterstitialAd
        // null for the whole visit.
        if (flag == 2) {
            showAds();
        }
    }


    /**
     * If an ad is ready, the screen stays open while it plays, and the callback from loadAd
     * finishes it afterwards; otherwise the screen closes immediately.
     */
    private void showInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(Generaltips.this);
        } else {
            finish();
        }

    }

    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // The callback runs later, so until onAdLoaded fires, mInterstitialAd is still null.
        InterstitialAd.load(this, getString(R.string.interstitial_full_screen), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Calls MainActivity's static ShowAdsTimer before the screen
                                // closes.
                                MainActivity.ShowAdsTimer();
                                finish();

                                // Dropping the reference keeps the same ad from being shown again.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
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
     * Builds the rating dialog from the rateus layout; the buttons can only be found after
     * setContentView installs that layout, and any exception while wiring them is caught and
     * printed.
     */
    public void rateus() {
        try {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.rateus);
            // Back and outside taps are ignored, so the dialog ends only through its own buttons.
            alertDialog.setCancelable(false);
            Button awesome = alertDialog.findViewById(R.id.bawesome);
            Button reason = alertDialog.findViewById(R.id.breason);
            Button later = alertDialog.findViewById(R.id.blater);
            LinearLayout StarLinear = alertDialog.findViewById(R.id.StarLinear);
            StarLinear.setOnClickListener(view -> {
                // rate1 of 0 starts the in-app review; any other value, such as the 3 stored after
                // a successful review, opens applink and stores rate 4 instead.
                if (rate1 == 0) {
                    showRateApp();
                    alertDialog.dismiss();
                } else {
                    alertDialog.dismiss();
                    finish();

                    // Saving 4 under "key" stops onBackPressed, which checks for 3, from reopening
                    // the dialog.
                    rate = 4;
                    pref = getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    Uri uri = Uri.parse(applink);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));

                }

            });
            // The first button makes the same choice as the star row.
            awesome.setOnClickListener(view -> {
                if (rate1 == 0) {
                    showRateApp();
                    alertDialog.dismiss();
                } else {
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
            // Stores rate 4 without any review, so later back presses skip the dialog.
            reason.setOnClickListener(view -> {
                alertDialog.dismiss();
                finish();

                rate = 4;
                pref = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("key", rate);
                editor.apply();
            });
            later.setOnClickListener(view -> {
                finish();

                // Stores 0 under "key"; since this is not 3, the dialog is skipped on later back
                // presses as well.
                rate = 0;
                pref = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("key", rate);
                editor.apply();
                alertDialog.dismiss();

            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests a ReviewInfo asynchronously and, on success, launches the review sheet with it;
     * whatever the outcome, the activity finishes.
     */
    public void showRateApp() {

        ReviewManager manager = ReviewManagerFactory.create(Generaltips.this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
                flow.addOnCompleteListener(task2 -> {

                    //review flow finished
                    if (task2.isSuccessful()) {

                        // A successful flow leaves rate1 at 3, which the dialog then treats as
                        // already reviewed.
                        rate1 = 3;
                    } else {
                        rate1 = 0;
                    }

                    // The result goes to "key1" with apply(), which writes asynchronously and does
                    // not hold up finish().
                    pref = getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key1", rate1);
                    editor.apply();

                    finish();
                });
            } else {
                // There was some problem, continue regardless of the result.
                rate1 = 0;
                // On a failed request, rate1 is reset only in memory; "MyPref" is not written.
                finish();
            }
        });


    }

    @Override
    public void onBackPressed() {
        // At rate 3 the rating dialog handles the back press and closes the screen itself.
        if (rate == 3) {
            rateus();
        } else {
            // An interstitial is tried only when MainActivity's static ShowAdsRemaining is 0; any
            // other value finishes at once.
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
        // Resets the image view's background resource to 0 after the superclass teardown.
        image1.setBackgroundResource(0);
    }

    public void showAds() {
        // The interstitial load and the placeholder both depend on check; frameLayout and
        // linearads3 go to AdMethod.ShowAds.
        if (check) {
            loadAd();
            frameLayout = findViewById(R.id.fl_adplaceholder);
            AdMethod.ShowAds(this, frameLayout, linearads3);
        }


    }

    @Override
    protected void onStart() {
        super.onStart();

        // Re-read on every start, so changes made to "pro" or "payment" while another screen was
        // in front are picked up.
        proPrefs = getSharedPreferences("pro", Context.MODE_PRIVATE);
        lock = proPrefs.getBoolean("lock", true);
        sharedPreferencesStopAd = getSharedPreferences("payment", Context.MODE_PRIVATE);
        check = sharedPreferencesStopAd.getBoolean("check", true);
    }
}
