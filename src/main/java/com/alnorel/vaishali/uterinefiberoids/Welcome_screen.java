/*
 * Shows the welcome screen, gathers ad consent, and once ads are allowed starts the Mobile Ads SDK
 * and an app-open ad. onCreate reads "check" from "payment" and asks the consent manager to gather
 * consent. Its callback calls initializeMobileAdsSdk when canRequestAds is true. When check is
 * true, that method loads the ad once through the application object and starts a three-second
 * timer whose onFinish asks the application to show it. Start cancels the timer and opens
 * MainActivity; the stop icon and back both open the exit confirmation.
 */
package com.alnorel.vaishali.uterinefiberoids;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.concurrent.atomic.AtomicBoolean;

public class Welcome_screen extends Activity {

    Button start;
    ImageView stop;
    int exitno = 0;
    boolean check;
    SharedPreferences pref1;
    TextView tv;
    CountDownTimer countDownTimer;
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    /**
     * getAndSet makes sure that repeated calls to initializeMobileAdsSdk load the ad and start the
     * timer once.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    /**
     * Only written and logged by the timer.
     */
    long secondsRemaining;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_screen);
        pref1 = getSharedPreferences("payment", MODE_PRIVATE);
        check = pref1.getBoolean("check", true);

        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(getApplicationContext());
        googleMobileAdsConsentManager.gatherConsent(this, consentError -> {
            if (consentError != null) {
                // A consent error is only logged; canRequestAds is still checked afterwards.
                Log.w("", String.format("%s: %s", consentError.getErrorCode(), consentError.getMessage()));
            }
            if (googleMobileAdsConsentManager.canRequestAds()) {
                initializeMobileAdsSdk();
            }
            if (googleMobileAdsConsentManager.isPrivacyOptionsRequired()) {
                // Rebuilds the options menu when privacy options must be offered.
                invalidateOptionsMenu();
            }
        });
        start = findViewById(R.id.start);
        stop = findViewById(R.id.stop);

        tv = findViewById(R.id.privacy);
        // The privacy string is parsed as HTML, and LinkMovementMethod makes its links tappable.
        tv.setText(Html.fromHtml(getResources().getString(R.string.privacypolicy)));
        tv.setMovementMethod(LinkMovementMethod.getInstance());

        start.setOnClickListener(view -> {
            // Cancelling stops onFinish from showing an ad after the user has moved on.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            startActivity(new Intent(Welcome_screen.this, MainActivity.class));
            finish();
        });

        stop.setOnClickListener(view -> {
            ExitDialog();
        });
    }

    public void ExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Welcome_screen.this);
        builder.setMessage("You really want to Exit?");
        builder.setPositiveButton("Yes", (dialog, id) -> {
            exitno = 0;
            // finishAffinity closes this activity and those below it in the task that share its
            // affinity.
            finishAffinity();
        });
        builder.setNegativeButton("No", (dialog, id) -> {

        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onBackPressed() {
        ExitDialog();
    }

    private void initializeMobileAdsSdk() {
        // This SDK initialization runs on a background thread every time the method is called,
        // whatever the value of check.
        new Thread(
                () ->
                        MobileAds.initialize(
                                this,
                                new OnInitializationCompleteListener() {
                                    @Override
                                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                                    }
                                })
        ).start();
        if (check) {
            // getAndSet returns the previous value, so only the first call sees false and goes on.
            if (isMobileAdsInitializeCalled.getAndSet(true)) {
                return;
            }
            MobileAds.initialize(this);
            // Load an ad.
            ((OpenAdsActivity) getApplication()).loadAd(Welcome_screen.this);
            createTimer();
        }
    }

    private void createTimer() {

        // Runs for 3000 ms in total, with a tick about every 1000 ms.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left plus one: 2450 ms gives 2 + 1 = 3, 3000 ms gives 4.
                secondsRemaining =
                        ((millisUntilFinished / 1000) + 1);
                Log.e("Abc", "Time:-" + secondsRemaining);

            }

            @Override
            public void onFinish() {
                // The exit dialog, or Start before a late consent, may have closed this screen meanwhile.
                if (!isFinishing()) ((OpenAdsActivity) getApplication()).showAdIfAvailable(Welcome_screen.this, () -> { });
            }
        };
        countDownTimer.start();
    }
}
