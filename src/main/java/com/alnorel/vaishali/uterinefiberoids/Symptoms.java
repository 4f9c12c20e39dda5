/*
 * Displays a single symptoms image with links to the neighbouring pages, and shares its
 * back-press, rating and ad logic with the other content pages through shared-preference keys.
 * onCreate reads the ad flag, the payment check and the two rating stages. onBackPressed then
 * opens the rating dialog when the stored stage is 3, shows a loaded interstitial when
 * MainActivity.ShowAdsRemaining is 0, and otherwise finishes. The rating dialog and the in-app
 * review flow write their outcomes back to MyPref and close the screen.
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

public class Symptoms extends Activity {
    TextView back_Activity, Next_Activity;
    ImageView image1, imgback;
    Button Pro_Button_D;
    /**
     * rate comes from MyPref "key" (3 opens the rating dialog; the dialog stores 4 or 0). rate1
     * comes from "key1" and becomes 3 after a successful review flow, or 0 after a failed one.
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
     * Store listing opened from the rating dialog when a review flow has already completed.
     */
    String appname, applink = "https://play.google.com/store/apps/details?id=com.example.UterineFibroids";

    /**
     * Null until a load succeeds, and reset after the ad is dismissed or fails to show.
     */
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_symptoms);

        image1 = findViewById(R.id.image1);
        image1.setImageResource(R.drawable.symptoms1);

        imgback = findViewById(R.id.imgback);
        // The arrow reuses onBackPressed, so it triggers the same rating prompt and interstitial
        // as the system back key.
        imgback.setOnClickListener(view -> onBackPressed());

        // Getting app name
        appname = getString(R.string.app_name);

        sharedPreferencesStopAd = getSharedPreferences("payment", Context.MODE_PRIVATE);
        // Default values apply when a key was never written: check true, flag 0, rate 0 and rate1
        // 0, so a first launch shows neither ads nor the rating prompt.
        check = sharedPreferencesStopAd.getBoolean("check", true);

        adsPrefs = getSharedPreferences("Ads", Context.MODE_PRIVATE);
        flag = adsPrefs.getInt("flag", 0);

        pref = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        rate = pref.getInt("key", 0);
        rate1 = pref.getInt("key1", 0);

        back_Activity = findViewById(R.id.back_Activity);
        Next_Activity = findViewById(R.id.Next_Activity);
        back_Activity.setOnClickListener(view -> {
            // Starting the neighbouring page and finishing this one keeps only one content page on
            // the back stack.
            Intent intentback = new Intent(getApplicationContext(), Typesofuterinefiberoids.class);
            startActivity(intentback);
            Symptoms.this.finish();

        });

        Next_Activity.setOnClickListener(view -> {
            Intent intentnext = new Intent(getApplicationContext(), Causesofuterinefiberoids.class);
            startActivity(intentnext);
            Symptoms.this.finish();
        });
        appname = getString(R.string.app_name);

        proPrefs = getSharedPreferences("pro", Context.MODE_PRIVATE);
        lock = proPrefs.getBoolean("lock", true);

        // The dedicated pro button is found inside the include2 layout. The Pro_Button looked up
        // afterwards is in the page layout, and both open ProFeatures.
        Pro_Button_D = findViewById(R.id.include2).findViewById(R.id.Pro_Button_D);
        Pro_Button_D.setOnClickListener(view -> startActivity(new Intent(Symptoms.this, ProFeatures.class)));

        // Opens the about us page
        Button AboutUs = findViewById(R.id.AboutUs);
        AboutUs.setOnClickListener(view -> startActivity(new Intent(getApplicationContext(), Aboutus.class)));

        findViewById(R.id.Pro_Button).setOnClickListener(view -> startActivity(new Intent(Symptoms.this, ProFeatures.class)));

        linearads1 = findViewById(R.id.linearads1);
        // The ad containers stay hidden unless AdMethod.ShowAds changes them; only linearads3 is
        // passed to it.
        linearads1.setVisibility(View.GONE);
        linearads2 = findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3 = findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);


        // Ads are turned on only when the "Ads" flag equals 2.
        if (flag == 2) {
            showAds();
        }

    }

    /**
     * If no interstitial has loaded (ads disabled, or loading not yet done or failed), the page
     * closes immediately. Otherwise the ad's dismiss or fail callback closes it.
     */
    private void showInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(Symptoms.this);
        } else {
            finish();
        }
    }

    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // load Interstitial
        InterstitialAd.load(Symptoms.this, getString(R.string.interstitial_full_screen), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;

                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // After dismissal, MainActivity.ShowAdsTimer runs and the page closes. The
                        // used ad is dropped because an interstitial cannot be shown twice.
                        MainActivity.ShowAdsTimer();
                        Symptoms.this.finish();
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
     * Shows the rating dialog. Example: with rate 3 and rate1 0, the stars start the review flow.
     * Once key1 is 3, the same tap stores key 4 and opens the store listing, and from then on rate
     * is 4 and back no longer prompts.
     */
    public void rateus() {
        try {
            final AlertDialog.Builder mbuilder = new AlertDialog.Builder(Symptoms.this);
            final AlertDialog alert = mbuilder.create();
            // The custom layout is set only after show(), since showing the AlertDialog installs
            // its default content and would replace it.
            alert.show();
            alert.setContentView(R.layout.rateus);
            // Cannot be cancelled, so one of the dialog's controls must close it.
            alert.setCancelable(false);

            Button bawesome = alert.findViewById(R.id.bawesome);
            Button breason = alert.findViewById(R.id.breason);
            Button blater = alert.findViewById(R.id.blater);
            LinearLayout StarLinear = alert.findViewById(R.id.StarLinear);

            StarLinear.setOnClickListener(view -> {
                // A zero rate1 means no review flow has finished, so the in-app review runs. Any
                // other value sends the user to the store page.
                if (rate1 == 0) {
                    showRateApp();
                    alert.dismiss();
                } else {
                    alert.dismiss();
                    Symptoms.this.finish();
                    // Moving the stage to 4 stops onBackPressed from reopening the dialog while
                    // the stored value stays 4.
                    rate = 4;
                    pref = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    Uri uri = Uri.parse(applink);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            });

            // Same behaviour as the star row.
            bawesome.setOnClickListener(view -> {
                if (rate1 == 0) {
                    showRateApp();
                    alert.dismiss();
                } else {
                    alert.dismiss();
                    Symptoms.this.finish();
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
                Symptoms.this.finish();
                // Stores stage 4 and closes without opening the store.
                rate = 4;
                pref = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("key", rate);
                editor.apply();
            });

            blater.setOnClickListener(view -> {
                Symptoms.this.finish();
                // Storing 0 also takes the stage off 3, so later back presses just leave the page
                // while the value stays 0.
                rate = 0;
                pref = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("key", rate);
                editor.apply();
                alert.dismiss();
            });
        } catch (Exception e) {
            // Failures while building the dialog, such as a view missing from the rateus layout,
            // are printed here and not passed on.
            e.printStackTrace();
        }

    }

    /**
     * The result is saved only when the review flow completes; a failed request clears rate1 in
     * memory. Either way the screen closes.
     */
    public void showRateApp() {
        ReviewManager manager = ReviewManagerFactory.create(Symptoms.this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        // The review launch waits for the asynchronous request and starts only when the request
        // succeeds.
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(Symptoms.this, reviewInfo);
                flow.addOnCompleteListener(task1 -> {
                    // A completed flow stores 3 in key1, so later dialog taps go to the store
                    // link. A failed flow stores 0, so the review is offered again.
                    if (task1.isSuccessful()) {
                        rate1 = 3;
                    } else {
                        rate1 = 0;
                    }
                    pref = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key1", rate1);
                    editor.apply();
                    Symptoms.this.finish();
                });
            } else {
                rate1 = 0;
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Uses rate as read in onCreate or as changed by the dialog during this visit.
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
        // Resource id 0 clears any background on the image view as the page is torn down.
        image1.setBackgroundResource(0);
    }

    public void showAds() {
        // check is a boxed Boolean; onCreate assigns it from getBoolean with a default before
        // calling this method, so it is set here.
        if (check) {
            // The interstitial is requested right away so it may be ready for the back press. The
            // placeholder frame and linearads3 are passed to AdMethod.ShowAds.
            loadAd();
            frameLayout = findViewById(R.id.fl_adplaceholder);
            AdMethod.ShowAds(this, frameLayout, linearads3);

        }
    }

    @Override
    protected void onStart() {
        // lock and check are read again on every start, so values changed while another screen was
        // in front are seen here.
        super.onStart();
        // Getting Boolean value for identifying whether it is the pro app or not
        proPrefs = getSharedPreferences("pro", Context.MODE_PRIVATE);
        lock = proPrefs.getBoolean("lock", true);
        // Get data from share prefs
        sharedPreferencesStopAd = getSharedPreferences("payment", Context.MODE_PRIVATE);
        check = sharedPreferencesStopAd.getBoolean("check", true);
    }
}
