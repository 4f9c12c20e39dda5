/*
 * Shows one guide page with four fixed images, previous/next links, About and premium buttons, and
 * decides on back press whether to ask for a rating, show an interstitial, or simply close.
 * Settings come from several SharedPreferences files: "Ads" holds the flag that gates showAds,
 * "payment" holds check, which gates ad loading, and "MyPref" holds the rating counters key and
 * key1, which rateus and showRateApp write back. showAds starts the interstitial load when the
 * page is created so that onBackPressed can show it later. A dismissed or failed ad finishes the
 * page, and with no loaded ad showInterstitial finishes at once.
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

public class Causesofuterinefiberoids extends Activity {

    Button Pro_Button_D;
    SharedPreferences pref;
    TextView back_Activity;
    TextView Next_Activity;
    ImageView image1,imgback, image2, image3, image4;
    InterstitialAd mInterstitialAd;
    AdView mAdView1, mAdView2;
    LinearLayout linearads1, linearads2, linearads3;
    FrameLayout frameLayout;
    /**
     * Opened with ACTION_VIEW from the rating dialog only when a review is already recorded, that
     * is when rate1 is non-zero.
     */
    String applink = "https://play.google.com/store/apps/details?id=com.example.fibroidsguide";
    boolean lock;
    String appname;
    /**
     * rate mirrors "key" in MyPref and onBackPressed opens rateus only when it equals 3; flag
     * mirrors "flag" in Ads, and only the value 2 sets up ads.
     */
    int rate,flag;
    /**
     * Mirrors "key1" in MyPref: showRateApp stores 3 after a completed review flow and 0
     * otherwise, and the rating dialog branches on whether it is 0.
     */
    int rate1;
    /**
     * Boxed Boolean that showAds unboxes; it is assigned in onCreate before showAds can run, so it
     * is not null there.
     */
    Boolean check;
    SharedPreferences adsPrefs, proPrefs,sharedPreferencesStopAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_causesofuterinefiberoids);
        adsPrefs = getSharedPreferences("Ads", Context.MODE_PRIVATE);
        // With no stored value the flag is 0, so no ads are set up.
        flag = adsPrefs.getInt("flag", 0);
        proPrefs = getSharedPreferences("pro", Context.MODE_PRIVATE);
        lock = proPrefs.getBoolean("lock", true);
        //back button
        imgback = findViewById(R.id.imgback);
        // The header back image goes through onBackPressed, so it gets the same rating and ad
        // decision as the system back key.
        imgback.setOnClickListener(v -> onBackPressed());
        image1 = findViewById(R.id.image1);
        image2 = findViewById(R.id.image2);
        image3 = findViewById(R.id.image3);
        image4 = findViewById(R.id.image4);

        image1.setImageResource(R.drawable.cause1);
        image2.setImageResource(R.drawable.cause2);
        image3.setImageResource(R.drawable.cause3);
        image4.setImageResource(R.drawable.cause4);

        appname = getString(R.string.app_name);
        sharedPreferencesStopAd = getSharedPreferences("payment", Context.MODE_PRIVATE);
        // Defaults to true, so ads load unless "payment" stores false.
        check = sharedPreferencesStopAd.getBoolean("check", true);
        pref = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // Both rating counters default to 0 when MyPref has no entry.
        rate = pref.getInt("key", 0);
        rate1 = pref.getInt("key1", 0);
        appname = getString(R.string.app_name);
        //premium
        proPrefs = getSharedPreferences("pro", Context.MODE_PRIVATE);
        lock = proPrefs.getBoolean("lock", true);
        View include = findViewById(R.id.include2);
        // Button Premium Display

        Pro_Button_D = include.findViewById(R.id.Pro_Button_D);

        Pro_Button_D.setOnClickListener(v -> {
            Intent p9 = new Intent(Causesofuterinefiberoids.this, ProFeatures.class);
            startActivity(p9);
        });

        Button AboutUs = findViewById(R.id.AboutUs);
        AboutUs.setOnClickListener(v -> {
            Intent i = new Intent(getApplicationContext(), Aboutus.class);
            Causesofuterinefiberoids.this.startActivity(i);
        });

        View fab = findViewById(R.id.Pro_Button);
        fab.setOnClickListener(v -> {
            Intent p5 = new Intent(Causesofuterinefiberoids.this, ProFeatures.class);
            startActivity(p5);
        });

        back_Activity = findViewById(R.id.back_Activity);
        Next_Activity = findViewById(R.id.Next_Activity);
        //--- back activity ---
        back_Activity.setOnClickListener(v -> {
            Intent i = new Intent(getApplicationContext(), Symptoms.class);
            startActivity(i);
            finish();
        });
        // next
        Next_Activity.setOnClickListener(v -> {
            Intent i = new Intent(getApplicationContext(), Diagnosis.class);
            startActivity(i);
            finish();
        });

        linearads1 = findViewById(R.id.linearads1);
        // All three banner rows start hidden; linearads3 is the only one passed on to
        // AdMethod.ShowAds.
        linearads1.setVisibility(View.GONE);

        linearads2 = findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3 = findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);

        // Any flag other than exactly 2, including the default 0, leaves the rows hidden and no
        // interstitial loading.
        if(flag==2) showAds();
    }
    private void showInterstitial() {
        // The field is still null if no load was started, the load has not finished or has failed,
        // or the ad was already shown and cleared; in each case the page closes directly.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(Causesofuterinefiberoids.this);
        } else {
            finish();
        }
    }
    /**
     * The load is asynchronous and has no failure override, so a failed load just leaves
     * mInterstitialAd null and the next back press finishes without an ad.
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
                        // Runs only after a dismissal, not after a failed show.
                        MainActivity.ShowAdsTimer();
                        // Called when fullscreen content is dismissed.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        finish();
                        // finish() only schedules the close, so the reference is still reset in
                        // this callback.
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
     * Star row and awesome button act alike: with rate1 at 0 they start the in-app review, which
     * finishes the page later; otherwise they store rate 4, finish and open applink. breason
     * stores 4 and blater stores 0, both finishing the page. Because onBackPressed asks only when
     * rate is 3, each choice stops the dialog from opening again here.
     */
    public void rateus() {
        try {
            AlertDialog dialog = new AlertDialog.Builder(Causesofuterinefiberoids.this).create();
            // show() comes before setContentView because AlertDialog builds its default content
            // when first shown, which would replace a layout set earlier.
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            // Not cancelable, so the dialog closes only through one of its buttons.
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
                    // finish() does not stop the rest of the lambda, so the store link still opens
                    // after the page is marked to close.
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
            // Any exception while building the dialog is only printed, so that back press has no
            // other effect.
            e.printStackTrace();
        }
    }

    /**
     * Two chained asynchronous tasks: request the review info, then launch the flow. The page
     * finishes once the launch completes or the request fails.
     */
    public void showRateApp() {
        ReviewManager manager = ReviewManagerFactory.create(Causesofuterinefiberoids.this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(Causesofuterinefiberoids.this, reviewInfo);
                flow.addOnCompleteListener(task1 -> {
                    if (task1.isSuccessful()) {

                        // A successful task means the flow ran to completion, not that a review
                        // was written; 3 is stored so later rating dialogs open applink instead of
                        // the review flow.
                        rate1 = 3;
                    } else {

                        rate1 = 0;
                    }
                    // key1 is written on both outcomes, so a failed launch resets the stored value
                    // to 0.
                    pref = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key1", rate1);
                    editor.apply();
                    finish();
                });
            } else {
                // If the request fails, nothing is stored and the page closes.
                rate1 = 0;
                finish();
                // The review flow request failed.
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Three outcomes: rate 3 opens the rating dialog; otherwise ShowAdsRemaining 0 tries the
        // interstitial; any other value closes the page.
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
        // Resource id 0 removes any background drawable from each image view.
        image1.setBackgroundResource(0);
        image2.setBackgroundResource(0);
        image3.setBackgroundResource(0);
        image4.setBackgroundResource(0);
    }

    public void showAds() {
        // With check false neither the interstitial nor the banner is requested.
        if (check) {
            loadAd();
            frameLayout = findViewById(R.id.fl_adplaceholder);
            AdMethod.ShowAds(Causesofuterinefiberoids.this, frameLayout, linearads3);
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
