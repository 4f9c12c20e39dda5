/*
 * Displays one page of four risk-factor images, links to the previous and next pages, and decides
 * what a back press does from values read out of shared preferences in onCreate. A stored rating
 * stage of 3 makes back open a rating dialog, which either starts the in-app review flow or
 * records a new stage and may open the store listing. Otherwise back shows an interstitial when
 * MainActivity.ShowAdsRemaining reads 0 and an ad has loaded; in every other case the screen just
 * closes. Ads are loaded only when the "Ads" flag is 2 and the "payment" check is true.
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

public class Riskfactors extends Activity {

    TextView back_Activity, Next_Activity;
    ImageView image1, image2, image3, image4, imgback;
    Button Pro_Button_D;
    /**
     * rate mirrors MyPref "key" and gates the rating dialog: 3 opens it, and the dialog writes 4
     * or 0. rate1 mirrors "key1": it is set to 3 here when a review flow completes successfully
     * and to 0 when it fails.
     */
    int rate1, rate;
    SharedPreferences pref;
    FrameLayout frameLayout;
    LinearLayout linearads1, linearads2, linearads3;
    // Tracking Flag for creating Ads or not and locking and unlocking apps
    Boolean lock, check;
    SharedPreferences proPrefs, sharedPreferencesStopAd, adsPrefs;
    int flag;
    AdView mAdView1, mAdView2;
    /**
     * Store page opened from the rating dialog once rate1 shows that a review flow has already
     * completed.
     */
    String appname, applink = "https://play.google.com/store/apps/details?id=com.example.UterineFibroids";

    /**
     * Set by loadAd when a load succeeds, and cleared after the ad is dismissed or fails to show.
     * While it is null, a back press just closes the screen.
     */
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_riskfactors);

        image1 = findViewById(R.id.image1);
        image2 = findViewById(R.id.image2);
        image3 = findViewById(R.id.image3);
        image4= findViewById(R.id.image4);

        imgback = findViewById(R.id.imgback);
        // The on-screen back arrow goes through onBackPressed, so it gets the same rating and
        // interstitial handling as the system back key.
        imgback.setOnClickListener(view -> onBackPressed());

        image1.setImageResource(R.drawable.riskfactor1);
        image2.setImageResource(R.drawable.riskfactor2);
        image3.setImageResource(R.drawable.riskfactor3);
        image4.setImageResource(R.drawable.riskfactor4);

        back_Activity = findViewById(R.id.back_Activity);
        Next_Activity = findViewById(R.id.Next_Activity);
        back_Activity.setOnClickListener(view -> {
            // Each page link starts its neighbour and finishes this screen, so paging back and
            // forth does not pile up screens.
            Intent intentback = new Intent(getApplicationContext(), Complications.class);
            startActivity(intentback);
            Riskfactors.this.finish();

        });

        Next_Activity.setOnClickListener(view -> {
            Intent intentnext = new Intent(getApplicationContext(), Generaltips.class);
            startActivity(intentnext);
            Riskfactors.this.finish();
        });

        // Getting app name
        appname = getString(R.string.app_name);

        sharedPreferencesStopAd = getSharedPreferences("payment", Context.MODE_PRIVATE);
        // With no stored keys, a fresh install reads check true, flag 0 (no ads), rate and rate1 0
        // (no rating prompt) and lock true.
        check = sharedPreferencesStopAd.getBoolean("check", true);

        adsPrefs = getSharedPreferences("Ads", Context.MODE_PRIVATE);
        flag = adsPrefs.getInt("flag", 0);

        pref = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        rate = pref.getInt("key", 0);
        rate1 = pref.getInt("key1", 0);

        appname = getString(R.string.app_name);

        proPrefs = getSharedPreferences("pro", Context.MODE_PRIVATE);
        lock = proPrefs.getBoolean("lock", true);

        // Pro_Button_D sits inside the included layout include2, so it is looked up through that
        // view. Pro_Button below is in the page layout itself, and both buttons open ProFeatures.
        Pro_Button_D = findViewById(R.id.include2).findViewById(R.id.Pro_Button_D);
        Pro_Button_D.setOnClickListener(view -> startActivity(new Intent(Riskfactors.this, ProFeatures.class)));

        // Opens the about us page
        Button AboutUs = findViewById(R.id.AboutUs);
        AboutUs.setOnClickListener(view -> startActivity(new Intent(getApplicationContext(), Aboutus.class)));


        findViewById(R.id.Pro_Button).setOnClickListener(view -> startActivity(new Intent(Riskfactors.this, ProFeatures.class)));

        linearads1 = findViewById(R.id.linearads1);
        // All three ad containers start hidden; of these, only linearads3 is handed to
        // AdMethod.ShowAds.
        linearads1.setVisibility(View.GONE);

        linearads2 = findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);

        linearads3 = findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);

        // Only the stored value 2 turns ads on. Any other value leaves the containers hidden and
        // loads no interstitial.
        if (flag == 2) {
            showAds();
        }
    }

    /**
     * With no loaded ad (ads off, or a load still pending or failed), the screen closes at once.
     * With a loaded ad, closing happens later in the full-screen callback.
     */
    private void showInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(Riskfactors.this);
        } else {
            finish();
        }
    }

    /**
     * Loading is asynchronous, and mInterstitialAd stays null until onAdLoaded runs. No
     * load-failure callback is overridden, so a failed load simply leaves it null.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // load Interstitial
        InterstitialAd.load(Riskfactors.this, getString(R.string.interstitial_full_screen), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;

                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // After dismissal, MainActivity.ShowAdsTimer is called before the screen
                        // closes. The reference is then dropped, because an interstitial object
                        // can be shown only once.
                        MainActivity.ShowAdsTimer();
                        Riskfactors.this.finish();
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // A failed show closes the screen, as a dismissed one does.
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
     * Builds the rating dialog that acts on rate and rate1. Example: with rate 3 and rate1 0,
     * tapping the stars runs the review flow, which stores key1 as 3 (or 0). On the next back
     * press, the stars store key 4 and open applink; after that rate is 4 and back no longer
     * prompts.
     */
    public void rateus() {
        try {
            final AlertDialog.Builder mbuilder = new AlertDialog.Builder(Riskfactors.this);
            final AlertDialog alert = mbuilder.create();
            // show() comes before setContentView because showing an AlertDialog installs its own
            // content, which would replace a layout set earlier.
            alert.show();
            alert.setContentView(R.layout.rateus);
            // Because the dialog is not cancelable, it closes only through one of its own
            // controls.
            alert.setCancelable(false);

            Button bawesome = alert.findViewById(R.id.bawesome);
            Button breason = alert.findViewById(R.id.breason);
            Button blater = alert.findViewById(R.id.blater);
            LinearLayout StarLinear = alert.findViewById(R.id.StarLinear);

            StarLinear.setOnClickListener(view -> {
                // rate1 0 means no review flow has completed yet, so the in-app review is tried
                // first. Any other value opens the store listing instead.
                if (rate1 == 0) {
                    showRateApp();
                    alert.dismiss();
                } else {
                    alert.dismiss();
                    Riskfactors.this.finish();
                    // Storing 4 moves the stage off 3, so later back presses skip the dialog while
                    // the value stays 4.
                    rate = 4;
                    pref = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    Uri uri = Uri.parse(applink);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            });


            // Handled exactly like a tap on the star row.
            bawesome.setOnClickListener(view -> {
                if (rate1 == 0) {
                    showRateApp();
                    alert.dismiss();
                } else {
                    alert.dismiss();
                    Riskfactors.this.finish();
                    rate = 4;
                    pref = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    Uri uri = Uri.parse(applink);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            });

            breason.setOnClickListener(view -> {
                alert.dismiss();
                Riskfactors.this.finish();
                // Records stage 4 without opening anything, so onBackPressed stops prompting.
                rate = 4;
                pref = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("key", rate);
                editor.apply();
            });

            blater.setOnClickListener(view -> {
                Riskfactors.this.finish();
                // Stage 0 also moves off 3, so the dialog is not offered on back presses while the
                // stored value stays 0.
                rate = 0;
                pref = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("key", rate);
                editor.apply();
                alert.dismiss();
            });

        } catch (Exception e) {
            // Any exception while building the dialog, such as a view id missing from the rateus
            // layout, is printed here and not rethrown.
            e.printStackTrace();
        }
    }

    /**
     * The result is saved only when the review flow itself finishes; a failed request sets rate1
     * to 0 in memory without saving, and closes the screen.
     */
    public void showRateApp() {
        ReviewManager manager = ReviewManagerFactory.create(Riskfactors.this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        // Both requestReviewFlow and launchReviewFlow complete asynchronously, and the launch
        // starts only after the request succeeds.
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(Riskfactors.this, reviewInfo);
                flow.addOnCompleteListener(task1 -> {
                    // A completed flow stores key1 as 3, which sends later dialog taps to the
                    // store link. A failed flow stores 0, so the next tap retries the review.
                    if (task1.isSuccessful()) {
                        rate1 = 3;
                    } else {
                        rate1 = 0;
                    }
                    pref = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key1", rate1);
                    editor.apply();
                    Riskfactors.this.finish();
                });
            } else {
                rate1 = 0;
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // rate holds the value read in onCreate or changed by the dialog during this visit.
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
    protected void onDestroy() {
        super.onDestroy();
        // Resource id 0 removes any background from the four image views as the activity is torn
        // down.
        image1.setBackgroundResource(0);
        image2.setBackgroundResource(0);
        image3.setBackgroundResource(0);
        image4.setBackgroundResource(0);
    }

    public void showAds() {
        // check is a boxed Boolean; onCreate always assigns it before this runs, since getBoolean
        // has a default.
        if (check) {
            // The interstitial is requested as soon as ads are on, so it may be ready by the time
            // back is pressed. The placeholder frame and linearads3 go to AdMethod.ShowAds.
            loadAd();
            frameLayout = findViewById(R.id.fl_adplaceholder);
            AdMethod.ShowAds(this, frameLayout, linearads3);

        }
    }

    @Override
    protected void onStart() {
        // Re-reads lock and check each time the screen becomes visible, so changes made while
        // another screen was in front are picked up here.
        super.onStart();
        // Getting Boolean value for identifying whether it is the pro app or not
        proPrefs = getSharedPreferences("pro", Context.MODE_PRIVATE);
        lock = proPrefs.getBoolean("lock", true);
        // Get data from share prefs
        sharedPreferencesStopAd = getSharedPreferences("payment", Context.MODE_PRIVATE);
        check = sharedPreferencesStopAd.getBoolean("check", true);
    }
}
