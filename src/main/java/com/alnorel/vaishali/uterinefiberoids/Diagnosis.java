/*
 * Shows the diagnosis page as three fixed images between the causes page and the treatment page,
 * with links to an about page and a pro-features page. onCreate reads stored preferences into
 * fields. The "Ads" flag and the "payment" check decide whether showAds loads an interstitial and
 * fills an ad slot, and "MyPref" holds rate and rate1 for the rating prompt. Every back press goes
 * through onBackPressed, which opens rateus, tries showInterstitial, or finishes. rateus and
 * showRateApp write their outcome back to "MyPref", and the interstitial callbacks finish the
 * activity once the ad closes or fails, so the stored values steer later visits.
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

public class Diagnosis extends Activity {

    /**
     * Store listing opened with ACTION_VIEW from the rating dialog's star row or first button,
     * once an in-app review has already succeeded.
     */
    String applink = "https://play.google.com/store/apps/details?id=com.example.fibroids";
    FrameLayout frameLayout;
    /**
     * True unless the "payment" preference stores false; while it is false, showAds does nothing.
     */
    Boolean check;
    SharedPreferences sharedPreferencesStopAd,adsPrefs,proPrefs;
    /**
     * Null until loadAd's callback delivers an ad, and set back to null after the ad is dismissed
     * or fails to show; showInterstitial falls back to finish() whenever it is null.
     */
    InterstitialAd mInterstitialAd;
    TextView back_Activity, Next_Activity;
    /**
     * flag comes from the "Ads" preference; rate mirrors "MyPref" key "key" and rate1 mirrors
     * "key1", which showRateApp sets to 3 after a successful review flow.
     */
    int flag, rate, rate1;
    ImageView image1,image2,image3;
    Button Pro_Button_D;
    SharedPreferences pref;
    Boolean lock;
    String appname;

    ImageView imgback;

    LinearLayout linearads1, linearads2, linearads3;
    AdView mAdView1, mAdView2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnosis);

        adsPrefs = getSharedPreferences("Ads", Context.MODE_PRIVATE);
        flag = adsPrefs.getInt("flag", 0);

        image1 = findViewById(R.id.image1);
        image2=findViewById(R.id.image2);
        image3=findViewById(R.id.image3);
        imgback = findViewById(R.id.imgback);
        // Sends the on-screen back arrow through onBackPressed, so the rating prompt and the ad
        // logic apply to it just as to the system back key.
        imgback.setOnClickListener(view -> {
            onBackPressed();
        });
        back_Activity = findViewById(R.id.back_Activity);
        Next_Activity = findViewById(R.id.Next_Activity);
        // Each neighbour link starts the next page and then calls finish(), so pages replace one
        // another instead of piling up on the back stack.
        back_Activity.setOnClickListener(view -> {

                Intent i1 = new Intent(getApplicationContext(), Causesofuterinefiberoids.class);
                startActivity(i1);
                finish();


        });

        Next_Activity.setOnClickListener(view -> {


                Intent i2 = new Intent(getApplicationContext(), Treatment.class);
                startActivity(i2);
                finish();


        });
        image1.setImageResource(R.drawable.diagnosis1);
        image2.setImageResource(R.drawable.diagnosis2);
        image3.setImageResource(R.drawable.diagnosis3);
        appname = getString(R.string.app_name);
        sharedPreferencesStopAd = getSharedPreferences("payment", Context.MODE_PRIVATE);
        // Defaults to true, so ads are allowed when nothing has been stored yet.
        check = sharedPreferencesStopAd.getBoolean("check", true);

        pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        rate = pref.getInt("key", 0);
        rate1 = pref.getInt("key1", 0);

        appname=getString(R.string.app_name);

        proPrefs=getSharedPreferences("pro", Context.MODE_PRIVATE);
        lock=proPrefs.getBoolean("lock",true);

        // The button sits inside the included layout with id include2, so it is looked up through
        // that view.
        Pro_Button_D=findViewById(R.id.include2).findViewById(R.id.Pro_Button_D);
        Pro_Button_D.setOnClickListener(view -> {
            startActivity(new Intent(Diagnosis.this,ProFeatures.class));
        });

        findViewById(R.id.AboutUs).setOnClickListener(view -> {
            startActivity(new Intent(getApplicationContext(),Aboutus.class));

        });
        findViewById(R.id.Pro_Button).setOnClickListener(view -> {
            startActivity(new Intent(this, ProFeatures.class));
        });

        linearads1 = findViewById(R.id.linearads1);
        linearads2 = findViewById(R.id.linearads2);
        linearads3 = findViewById(R.id.linearads3);
        // All three ad containers start hidden; showAds later hands linearads3 to
        // AdMethod.ShowAds.
        linearads1.setVisibility(View.GONE);
        linearads2.setVisibility(View.GONE);
        linearads3.setVisibility(View.GONE);
        // Ads are requested only when the stored "Ads" flag is exactly 2; with the default 0 no ad
        // loads and mInterstitialAd stays null.
        if (flag == 2) {

            showAds();
        }


    }


    /**
     * With an ad loaded, this method does not finish the screen itself; the full-screen callback
     * set in loadAd finishes it after the ad is dismissed or fails to show. With no ad, the screen
     * closes at once.
     */
    private void showInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(Diagnosis.this);
        } else {
            finish();
        }

    }

    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // Loading is asynchronous and the field is filled only in onAdLoaded, so a back press
        // before then finds null and simply finishes.
        InterstitialAd.load(this, getString(R.string.interstitial_full_screen), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Notifies MainActivity through its static ShowAdsTimer before
                                // closing the screen.
                                MainActivity.ShowAdsTimer();
                                finish();

                                // Clearing the reference keeps an ad that has already been shown
                                // from being shown a second time.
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
     * Shows the custom rating dialog. The view lookups come after setContentView because the
     * buttons exist only once the rateus layout is installed; any exception raised while wiring
     * them is caught and printed.
     */
    public void rateus() {
        try {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.rateus);
            // Not cancelable, so the dialog closes only through one of its buttons.
            alertDialog.setCancelable(false);
            Button awesome = alertDialog.findViewById(R.id.bawesome);
            Button reason = alertDialog.findViewById(R.id.breason);
            Button later = alertDialog.findViewById(R.id.blater);
            LinearLayout StarLinear = alertDialog.findViewById(R.id.StarLinear);
            StarLinear.setOnClickListener(view -> {
                // A rate1 of 0 means no in-app review has completed yet, so the in-app flow runs
                // first; otherwise the store page opens and rate becomes 4. Example: a first tap
                // with rate1 at 0 starts showRateApp, which on success stores key1 = 3, and a
                // later tap then opens applink.
                if (rate1 == 0) {
                    showRateApp();
                    alertDialog.dismiss();
                } else {
                    alertDialog.dismiss();
                    finish();

                    // Storing 4 under "key" means onBackPressed, which checks for rate 3, no
                    // longer opens this dialog on later visits.
                    rate = 4;
                    pref = getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    Uri uri = Uri.parse(applink);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));

                }

            });
            // Same two-way choice as the star row, for the dialog's first button.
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
            // Records rate 4 without starting any review, which also keeps the dialog from coming
            // back on later back presses.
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

                // Stores 0 under "key", so rate no longer equals 3 and later back presses skip the
                // dialog as well.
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
     * Runs the in-app review in two asynchronous steps: requestReviewFlow yields a ReviewInfo,
     * which launchReviewFlow uses to show the review sheet. Each outcome ends with finish().
     */
    public void showRateApp() {

        ReviewManager manager = ReviewManagerFactory.create(Diagnosis.this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
                flow.addOnCompleteListener(task2 -> {

                    //review flow finished
                    if (task2.isSuccessful()) {

                        // A successful flow is stored as 3 under "key1", which makes the dialog's
                        // star row and first button open the store page next time.
                        rate1 = 3;
                    } else {
                        rate1 = 0;
                    }

                    // apply() writes to disk asynchronously, so it does not hold up the finish()
                    // that follows.
                    pref = getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key1", rate1);
                    editor.apply();

                    finish();
                });
            } else {
                // There was some problem, continue regardless of the result.
                rate1 = 0;
                // When the request fails, only the in-memory rate1 is reset and nothing is written
                // to "MyPref".
                finish();
            }
        });


    }

    @Override
    public void onBackPressed() {
        // rate comes from "MyPref" key "key"; at 3 the rating dialog takes over the back press and
        // decides when the screen closes.
        if (rate == 3) {
            rateus();
        } else {
            // Otherwise an interstitial is tried only when MainActivity's static ShowAdsRemaining
            // is 0; any other value closes the screen directly.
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
        // Resets each image view's background resource to 0 after the superclass teardown.
        image1.setBackgroundResource(0);
        image2.setBackgroundResource(0);
        image3.setBackgroundResource(0);
    }

    public void showAds() {
        // Both the interstitial load and the ad placeholder depend on the "payment" check;
        // frameLayout and linearads3 are passed to AdMethod.ShowAds.
        if (check) {
            loadAd();
            frameLayout = findViewById(R.id.fl_adplaceholder);
            AdMethod.ShowAds(this, frameLayout, linearads3);
        }


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-reads the "pro" and "payment" preferences each time the screen becomes visible, so
        // values written while another screen was on top are picked up.
        proPrefs=getSharedPreferences("pro", Context.MODE_PRIVATE);
        lock=proPrefs.getBoolean("lock",true);
        sharedPreferencesStopAd = getSharedPreferences("payment", Context.MODE_PRIVATE);
        check = sharedPreferencesStopAd.getBoolean("check", true);
    }
}
