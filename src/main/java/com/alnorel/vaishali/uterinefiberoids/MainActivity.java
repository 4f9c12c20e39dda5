/*
 * Main menu screen: it reads stored flags from several SharedPreferences files, wires each menu
 * row to a content screen, and sets up user consent, ads and in-app billing. onCreate first reads
 * the pro "lock", the ad-removal "check" and two tap counters. It then asks the UMP SDK for
 * consent, which leads to ads initialization, and connects the billing client, whose SKU query
 * replaces the stop-ads and pro-row click listeners with purchase launchers. Each launcher records
 * pendingPurchase, and onPurchasesUpdated and the consume callback use it to decide which flag to
 * clear. onStart reloads the flags so the screen reflects them each time it becomes visible.
 */
package com.alnorel.vaishali.uterinefiberoids;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.alnorel.vaishali.uterinefiberoids.contactus.Choose_Bussiness_support;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class MainActivity extends Activity implements PurchasesUpdatedListener {

    /**
     * Preferences file "MyPref", whose int "key" holds the rate counter that rate_sharepref
     * advances from 0 up to 3.
     */
    SharedPreferences pref;
    /**
     * rate mirrors "key" in "MyPref". flag is the ads counter that ads_sharedpref advances from 0
     * up to 2 and writes to the "Ads" file.
     */
    int rate, flag;

    SharedPreferences sharedPreferences;
    /**
     * True while ads are still shown. It becomes false once the stop-ads item is bought or already
     * owned, and it is stored under "check" in the "payment" file with a default of true. It is
     * static, so every instance of this class reads the same value.
     */
    static Boolean check;
    SharedPreferences sharedPreferencesStopAd;
    SharedPreferences proPrefs;
    SharedPreferences adsPrefs;
    /**
     * Ends as 0 when the network check passes (and, in onStart, ads are also enabled), otherwise
     * 2.
     */
    int exitno;
    /**
     * Static timer and its remaining seconds, shared by all instances and set only by
     * ShowAdsTimer.
     */
    static CountDownTimer countDownTimer;
    static long ShowAdsRemaining;
    /**
     * Cache emptied by clearCache at many points in this class.
     */
    MemoryCache memoryCache = new MemoryCache();

    ConsentInformation consentInformation;
    /**
     * Holds the intent most recently started from one of the content rows or the about/support
     * rows.
     */
    Intent lastIntent;
    RelativeLayout line3, line1, line2, line4, line5, line6, line7, line8, line9, line13;
    LinearLayout line10, line11;
    TextView pro1, pro2, pro3, pro4, pro5, pro6;
    ImageView icon1, icon2, icon3, icon4, icon5, icon6;
    ImageView imgpro1, imgpro2, imgpro3, imgpro4, imgpro5, imgpro6;
    /**
     * True means pro content is locked. It defaults to true, so a fresh install shows the six pro
     * rows locked until the pro item is bought.
     */
    boolean lock;
    ImageView imageView, stopad;
    LinearLayout linearads1;
    LinearLayout linearads3;
    String appname;
    FrameLayout frameLayout;
    BillingClient mBillingClient;
    LinearLayout unlockProLayout;
    View unlockProDivider;

    /**
     * Guards initializeMobileAdsSdk so its body runs at most once per instance, even if the
     * consent callback fires more than once.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);

    // 1 = stop ads purchase, 2 = pro features purchase
    int pendingPurchase = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.activity_list);

        // Requests a garbage collection and empties memoryCache. The same three calls are repeated
        // between the view setup steps below.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        // A missing key yields 0, so the rate counter starts at its first step on a fresh install.
        rate = pref.getInt("key", 0);

        adsPrefs = getSharedPreferences("Ads", MODE_PRIVATE);
        flag = adsPrefs.getInt("flag", 0);

        sharedPreferences = getSharedPreferences("delay", MODE_PRIVATE);
        // This read replaces the value just loaded from "Ads", so after onCreate flag holds the
        // "ads" int from the "delay" file. onStart reloads flag from "Ads".
        flag = sharedPreferences.getInt("ads", 0);

        proPrefs = getSharedPreferences("pro", MODE_PRIVATE);
        // Read before the visibility branch below, which uses it to show or hide the unlock
        // banner.
        lock = proPrefs.getBoolean("lock", true);

        unlockProLayout = findViewById(R.id.FrameLayout);
        unlockProDivider = findViewById(R.id.View);

        // Sets the UMP debug geography to the EEA, so consent requests are evaluated as if the
        // device were in that region.
        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(this)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .build();

        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setConsentDebugSettings(debugSettings)
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // Runs asynchronously. On success the form is loaded and shown only if consent is
        // required. After the form closes, or fails with a logged error, canRequestAds decides
        // whether the ads SDK is initialized. A failed update is only logged, and ads are not
        // initialized along that path.
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> {
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(MainActivity.this, formError -> {
                        if (formError != null) {
                            Log.w("ContentValues", String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
                        }
                        if (consentInformation.canRequestAds()) {
                            initializeMobileAdsSdk();
                        }
                    });
                },
                requestConsentError -> {
                    Log.w("ContentValues", String.format("%s: %s", requestConsentError.getErrorCode(), requestConsentError.getMessage()));
                });
        // The unlock-pro banner and its divider are hidden only once pro is unlocked. onStart
        // repeats this so a purchase shows on return.
        if (!lock) {
            unlockProLayout.setVisibility(View.GONE);
            unlockProDivider.setVisibility(View.GONE);
        } else {
            unlockProLayout.setVisibility(View.VISIBLE);
            unlockProDivider.setVisibility(View.VISIBLE);
        }

        imageView = findViewById(R.id.imgabout);
        imageView.setOnClickListener(v -> {
            Intent in = new Intent(MainActivity.this, Aboutus.class);
            startActivity(in);
        });

        stopad = findViewById(R.id.stopadds);
        // The stop-ads icon is shown, but its listener does nothing until loadAllSKUs replaces it
        // with one that launches the purchase flow.
        stopad.setVisibility(View.VISIBLE);

        // Starts the asynchronous billing connection. The pro-row listeners set further down are
        // the locked fallbacks, and the SKU query callback later overwrites them.
        setupBillingClient();
        stopad.setOnClickListener(v -> {

        });

        appname = getString(R.string.app_name);

        sharedPreferencesStopAd = getSharedPreferences("payment", MODE_PRIVATE);
        // Defaults to true, so ads stay enabled until a stop-ads purchase stores false.
        check = sharedPreferencesStopAd.getBoolean("check", true);

        linearads1 = findViewById(R.id.linearads1);
        // Both ad containers start hidden. linearads3 is passed to AdMethod.ShowAds, which
        // receives it when ads are shown.
        linearads1.setVisibility(View.GONE);

        linearads3 = findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);

        // The connectivity branch below always assigns exitno afterward, so its result is the one
        // that remains after onCreate.
        if (check) {
            exitno = 0;
        } else {
            exitno = 2;
        }

        if (isNetworkConnected()) {
            exitno = 0;
        } else {
            exitno = 2;
        }

        // Initializes the ads SDK here regardless of consent. initializeMobileAdsSdk calls
        // MobileAds.initialize again once consent allows ads.
        MobileAds.initialize(this, initializationStatus -> {

        });

        line3 = findViewById(R.id.line3);
        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);
        line4 = findViewById(R.id.line4);
        line5 = findViewById(R.id.line5);
        line6 = findViewById(R.id.line6);
        line7 = findViewById(R.id.line7);
        line8 = findViewById(R.id.line8);
        line9 = findViewById(R.id.line9);
        line10 = findViewById(R.id.line10);
        line11 = findViewById(R.id.line11);
        line13 = findViewById(R.id.line13);
        pro1 = findViewById(R.id.pro1);
        pro2 = findViewById(R.id.pro2);
        pro3 = findViewById(R.id.pro3);
        pro4 = findViewById(R.id.pro4);
        pro5 = findViewById(R.id.pro5);
        pro6 = findViewById(R.id.pro6);

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        imgpro1 = findViewById(R.id.imgpro1);
        imgpro2 = findViewById(R.id.imgpro2);
        imgpro3 = findViewById(R.id.imgpro3);
        imgpro4 = findViewById(R.id.imgpro4);
        imgpro5 = findViewById(R.id.imgpro5);
        imgpro6 = findViewById(R.id.imgpro6);

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        icon1 = findViewById(R.id.icon1);
        icon2 = findViewById(R.id.icon2);
        icon3 = findViewById(R.id.icon3);
        icon4 = findViewById(R.id.icon4);
        icon5 = findViewById(R.id.icon5);
        icon6 = findViewById(R.id.icon6);

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        // Each pro row gets its own icon, and every row gets the same pro badge. onStart clears
        // the badges when lock is false.
        icon1.setImageResource(R.drawable.pro1);
        icon2.setImageResource(R.drawable.pro2);
        icon3.setImageResource(R.drawable.pro3);
        icon4.setImageResource(R.drawable.pro4);
        icon5.setImageResource(R.drawable.pro5);
        icon6.setImageResource(R.drawable.pro6);

        imgpro1.setImageResource(R.drawable.pro);
        imgpro2.setImageResource(R.drawable.pro);
        imgpro3.setImageResource(R.drawable.pro);
        imgpro4.setImageResource(R.drawable.pro);
        imgpro5.setImageResource(R.drawable.pro);
        imgpro6.setImageResource(R.drawable.pro);

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        pro1.setText(R.string.lock_1);
        pro2.setText(R.string.lock_2);
        pro3.setText(R.string.lock_3);
        pro4.setText(R.string.lock_4);
        pro5.setText(R.string.lock_5);
        pro6.setText(R.string.lock_6);

        // Locked fallback listeners: while lock is true a tap only logs, and otherwise it opens
        // the row's pro screen. Once the SKU query succeeds, these are replaced by listeners that
        // start the pro purchase while locked.
        pro1.setOnClickListener(view -> {
            if (lock) {
                Log.d("a", "a");
            } else {
                Intent intent = new Intent(MainActivity.this, Prevention_pro.class);
                startActivity(intent);
            }
        });

        pro2.setOnClickListener(view -> {
            if (lock) {
                Log.d("a", "a");
            } else {
                Intent intent = new Intent(MainActivity.this, Foodstoavoid_pro.class);
                startActivity(intent);
            }
        });

        pro3.setOnClickListener(view -> {
            if (lock) {
                Log.d("a", "a");
            } else {
                Intent intent = new Intent(MainActivity.this, Foodstoeat_pro.class);
                startActivity(intent);
            }
        });

        pro4.setOnClickListener(view -> {
            if (lock) {
                Log.d("a", "a");
            } else {
                Intent intent = new Intent(MainActivity.this, Homeremedies_pro.class);
                startActivity(intent);
            }
        });

        pro5.setOnClickListener(view -> {
            if (lock) {
                Log.d("a", "a");
            } else {
                Intent intent = new Intent(MainActivity.this, MythsandFacts.class);
                startActivity(intent);
            }
        });

        pro6.setOnClickListener(view -> {
            if (lock) {
                Log.d("a", "a");
            } else {
                Intent intent = new Intent(MainActivity.this, BestYogasans.class);
                startActivity(intent);
            }
        });

        // Each of the nine content rows advances both counters before opening its screen. For
        // example, the first tap on a fresh install moves rate from 0 to 1 and the "Ads" flag from
        // 0 to 1.
        line1.setOnClickListener(v -> {
            rate_sharepref();
            ads_sharedpref();
            lastIntent = new Intent(getApplicationContext(), Uterine_fiberoids.class);
            startActivity(lastIntent);
        });

        line2.setOnClickListener(view -> {
            rate_sharepref();
            ads_sharedpref();
            lastIntent = new Intent(getApplicationContext(), Typesofuterinefiberoids.class);
            startActivity(lastIntent);
        });

        line3.setOnClickListener(view -> {
            rate_sharepref();
            ads_sharedpref();
            lastIntent = new Intent(getApplicationContext(), Symptoms.class);
            startActivity(lastIntent);
        });

        line4.setOnClickListener(view -> {
            rate_sharepref();
            ads_sharedpref();
            lastIntent = new Intent(getApplicationContext(), Causesofuterinefiberoids.class);
            startActivity(lastIntent);
        });

        line5.setOnClickListener(view -> {
            rate_sharepref();
            ads_sharedpref();
            lastIntent = new Intent(getApplicationContext(), Diagnosis.class);
            startActivity(lastIntent);
        });

        line6.setOnClickListener(view -> {
            rate_sharepref();
            ads_sharedpref();
            lastIntent = new Intent(getApplicationContext(), Treatment.class);
            startActivity(lastIntent);
        });

        line7.setOnClickListener(view -> {
            rate_sharepref();
            ads_sharedpref();
            lastIntent = new Intent(getApplicationContext(), Complications.class);
            startActivity(lastIntent);
        });

        line8.setOnClickListener(view -> {
            rate_sharepref();
            ads_sharedpref();
            lastIntent = new Intent(getApplicationContext(), Riskfactors.class);
            startActivity(lastIntent);
        });

        line9.setOnClickListener(view -> {
            rate_sharepref();
            ads_sharedpref();
            lastIntent = new Intent(getApplicationContext(), Generaltips.class);
            startActivity(lastIntent);
        });

        // The about and support rows open their screens without touching either counter.
        line10.setOnClickListener(view -> {
            lastIntent = new Intent(getApplicationContext(), Aboutus.class);
            startActivity(lastIntent);
        });

        line11.setOnClickListener(view -> {
            lastIntent = new Intent(getApplicationContext(), Choose_Bussiness_support.class);
            startActivity(lastIntent);
        });

        line13.setOnClickListener(view -> {
            // Builds a plain-text share message with a subject and store link.
            // FLAG_ACTIVITY_NEW_DOCUMENT lets the target open as a separate task in recents, and
            // the chooser makes the user pick an app every time.
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Diet & Help for Uterine Fibroids");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "Hey! I recommend this App for Patient having Uterine Fibroids \n\n"
                    + " https://play.google.com/store/apps/details?id=com.example.fibroidsapp");
            startActivity(Intent.createChooser(sharingIntent, "Share link!"));
        });

        // These rows open their screens unconditionally, whatever the state of lock or check.
        findViewById(R.id.linearpro).setOnClickListener(view -> {
            Intent intent = new Intent(MainActivity.this, Unlock_pro_features.class);
            startActivity(intent);
        });

        findViewById(R.id.ProFeatures).setOnClickListener(view -> {
            Intent intent = new Intent(MainActivity.this, ProFeatures.class);
            startActivity(intent);
        });

        findViewById(R.id.line0).setOnClickListener(view -> {
            Intent intent = new Intent(MainActivity.this, BMI.class);
            startActivity(intent);
        });

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
    }

    @Override
    protected void onStart() {
        // Every flag is reloaded here because values written while this screen was stopped, such
        // as a cleared lock, would otherwise leave the fields stale.
        super.onStart();

        proPrefs = getSharedPreferences("pro", MODE_PRIVATE);
        lock = proPrefs.getBoolean("lock", true);

        pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        rate = pref.getInt("key", 0);

        adsPrefs = getSharedPreferences("Ads", MODE_PRIVATE);
        flag = adsPrefs.getInt("flag", 0);

        sharedPreferencesStopAd = getSharedPreferences("payment", MODE_PRIVATE);
        check = sharedPreferencesStopAd.getBoolean("check", true);

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        // Repeats the banner logic from onCreate so a purchase made while the activity was stopped
        // hides the banner on return.
        if (!lock) {
            unlockProLayout.setVisibility(View.GONE);
            unlockProDivider.setVisibility(View.GONE);
        } else {
            unlockProLayout.setVisibility(View.VISIBLE);
            unlockProDivider.setVisibility(View.VISIBLE);
        }

        // Resource id 0 clears the badge image. The badges are set only in onCreate, so a lock
        // that is true again is not redrawn here.
        if (!lock) {
            imgpro1.setImageResource(0);
            imgpro2.setImageResource(0);
            imgpro3.setImageResource(0);
            imgpro4.setImageResource(0);
            imgpro5.setImageResource(0);
            imgpro6.setImageResource(0);
        }

        // Unlike onCreate, exitno is 0 only when ads are enabled and a network is present. Either
        // condition failing gives 2.
        if (check && isNetworkConnected()) {
            exitno = 0;
        } else {
            exitno = 2;
        }
    }

    private boolean isNetworkConnected() {
        // getActiveNetworkInfo returns null when there is no default network, so the result only
        // shows that some active network exists.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    @Override
    public void onBackPressed() {
        // Back goes to the welcome screen and finishes this one, so this screen is removed from
        // the back stack.
        startActivity(new Intent(MainActivity.this, Welcome_screen.class));
        finish();
    }

    //for rate condition
    public void rate_sharepref() {
        // Advances the stored counter one step per call: 0 to 1, 1 to 2, 2 to 3. At 3 or any other
        // value nothing changes. For example, three content taps on a fresh install reach 3, and
        // later taps leave it there.
        if (rate == 0) {
            @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = pref.edit();
            editor.putInt("key", 1);
            // apply writes asynchronously, so the field is updated at once and the next call sees
            // the new step without rereading the file.
            editor.apply();
            rate = 1;
        } else if (rate == 1) {
            @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = pref.edit();
            editor.putInt("key", 2);
            editor.apply();
            rate = 2;
        } else if (rate == 2) {
            @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = pref.edit();
            editor.putInt("key", 3);
            editor.apply();
            rate = 3;
        }
    }

    public void ads_sharedpref() {
        // Same stepping for the ads counter but capped at 2: 0 to 1, 1 to 2. Any other value,
        // including one loaded from the "delay" file in onCreate, is left unchanged.
        if (flag == 0) {
            @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = adsPrefs.edit();
            editor.putInt("flag", 1);
            editor.apply();
            flag = 1;
        } else if (flag == 1) {
            @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = adsPrefs.edit();
            editor.putInt("flag", 2);
            editor.apply();
            flag = 2;
        }
    }

    public void showAds() {
        // Ads are drawn only while check is true. The placeholder and linearads3 are handed to
        // AdMethod.ShowAds, which does the rendering.
        if (check) {
            frameLayout = findViewById(R.id.fl_adplaceholder);
            AdMethod.ShowAds(this, frameLayout, linearads3);
        }
    }

    private void setupBillingClient() {
        // Registers this activity as the PurchasesUpdatedListener, so every result of a launched
        // purchase flow arrives in onPurchasesUpdated. enablePendingPurchases is required by this
        // billing API version before build.
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(MainActivity.this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // SKUs are queried only after a successful connection. If setup fails, the
                // stop-ads icon and pro rows keep their non-purchasing listeners.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    public void loadAllSKUs() {
        // Both ids are queried as one-time in-app products. The callback uses index 0 of the
        // returned list for the stop-ads flow and index 1 for the pro flow.
        List<String> skuList = new ArrayList<>();
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (skuDetailsList != null) {
                        // Replaces the empty stop-ads listener. pendingPurchase is set before
                        // launching so the later purchase callback knows to clear check. Any
                        // exception from the launch is only printed.
                        stopad.setOnClickListener(view -> {
                            try {
                                pendingPurchase = 1;
                                BillingFlowParams billingFlowParamsstopad = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                mBillingClient.launchBillingFlow(MainActivity.this, billingFlowParamsstopad).getResponseCode();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });

                        // Each pro-row listener below follows the same pattern: while lock is true
                        // it sets pendingPurchase to 2 and launches the pro purchase, and
                        // otherwise it opens that row's pro screen. An IllegalStateException from
                        // the launch is shown to the user as a toast.
                        pro1.setOnClickListener(view -> {
                            System.gc();
                            Runtime.getRuntime().gc();
                            clearCache();
                            if (lock) {
                                try {
                                    pendingPurchase = 2;
                                    BillingFlowParams billingFlowParamsPro = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
                                    mBillingClient.launchBillingFlow(MainActivity.this, billingFlowParamsPro).getResponseCode();
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                    Toast.makeText(MainActivity.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Intent intent = new Intent(MainActivity.this, Prevention_pro.class);
                                startActivity(intent);
                            }
                        });

                        pro2.setOnClickListener(view -> {
                            System.gc();
                            Runtime.getRuntime().gc();
                            clearCache();
                            if (lock) {
                                try {
                                    pendingPurchase = 2;
                                    BillingFlowParams billingFlowParamsPro = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
                                    mBillingClient.launchBillingFlow(MainActivity.this, billingFlowParamsPro).getResponseCode();
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                    Toast.makeText(MainActivity.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Intent intent = new Intent(MainActivity.this, Foodstoavoid_pro.class);
                                startActivity(intent);
                            }
                        });

                        pro3.setOnClickListener(view -> {
                            System.gc();
                            Runtime.getRuntime().gc();
                            clearCache();
                            if (lock) {
                                try {
                                    pendingPurchase = 2;
                                    BillingFlowParams billingFlowParamsPro = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
                                    mBillingClient.launchBillingFlow(MainActivity.this, billingFlowParamsPro).getResponseCode();
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                    Toast.makeText(MainActivity.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Intent intent = new Intent(MainActivity.this, Foodstoeat_pro.class);
                                startActivity(intent);
                            }
                        });

                        pro4.setOnClickListener(view -> {
                            System.gc();
                            Runtime.getRuntime().gc();
                            clearCache();
                            if (lock) {
                                try {
                                    pendingPurchase = 2;
                                    BillingFlowParams billingFlowParamsPro = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
                                    mBillingClient.launchBillingFlow(MainActivity.this, billingFlowParamsPro).getResponseCode();
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                    Toast.makeText(MainActivity.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Intent intent = new Intent(MainActivity.this, Homeremedies_pro.class);
                                startActivity(intent);
                            }
                        });

                        pro5.setOnClickListener(view -> {
                            System.gc();
                            Runtime.getRuntime().gc();
                            clearCache();
                            if (lock) {
                                try {
                                    pendingPurchase = 2;
                                    BillingFlowParams billingFlowParamsPro = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
                                    mBillingClient.launchBillingFlow(MainActivity.this, billingFlowParamsPro).getResponseCode();
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                    Toast.makeText(MainActivity.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Intent intent = new Intent(MainActivity.this, MythsandFacts.class);
                                startActivity(intent);
                            }
                        });

                        pro6.setOnClickListener(view -> {
                            System.gc();
                            Runtime.getRuntime().gc();
                            clearCache();
                            if (lock) {
                                try {
                                    pendingPurchase = 2;
                                    BillingFlowParams billingFlowParamsPro = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
                                    mBillingClient.launchBillingFlow(MainActivity.this, billingFlowParamsPro).getResponseCode();
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                    Toast.makeText(MainActivity.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Intent intent = new Intent(MainActivity.this, BestYogasans.class);
                                startActivity(intent);
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // On OK, a flag is cleared only if at least one returned purchase is in the PURCHASED
        // state, and pendingPurchase picks which flag. The activity is then restarted and every
        // returned purchase is passed to handlePurchase, whether or not one completed.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (!hasCompletedPurchase(purchases)) {
                Log.d("a", "a");
            } else if (pendingPurchase == 1) {
                if (check) {
                    @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                    editor.putBoolean("check", false);
                    editor.apply();
                    check = false;
                }
            } else if (pendingPurchase == 2) {
                if (lock) {
                    @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = proPrefs.edit();
                    editor.putBoolean("lock", false);
                    // commit writes synchronously, so the stored lock is already false when the
                    // restarted activity reads it in onCreate. check uses apply instead.
                    editor.commit();
                    lock = false;
                }
            }
            // Finishing and starting the same intent rebuilds the screen, so onCreate reapplies
            // the new lock and check values.
            finish();
            startActivity(getIntent());
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (pendingPurchase == 1) {
                if (check) {
                    @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                    editor.putBoolean("check", false);
                    editor.apply();
                    check = false;
                }
            } else if (pendingPurchase == 2) {
                if (lock) {
                    @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = proPrefs.edit();
                    editor.putBoolean("lock", false);
                    editor.commit();
                    lock = false;
                }
            }
        }
    }

    private boolean hasCompletedPurchase(List<Purchase> purchases) {
        // Returns true as soon as any purchase is PURCHASED. Null, empty, or all-pending lists
        // give false, so pending payments never unlock anything.
        if (purchases == null) {
            return false;
        }
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                return true;
            }
        }
        return false;
    }

    void handlePurchase(Purchase purchase) {
        // Only PURCHASED purchases are consumed. Consuming lets the same in-app item be bought
        // again and stops it reporting as already owned.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    // After a successful consume, the flag for pendingPurchase is cleared again.
                    // If onPurchasesUpdated already cleared it, the inner checks make this a
                    // no-op.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (pendingPurchase == 1) {
                            if (check) {
                                @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                                editor.putBoolean("check", false);
                                editor.apply();
                                check = false;
                            }
                        } else if (pendingPurchase == 2) {
                            if (lock) {
                                @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = proPrefs.edit();
                                editor.putBoolean("lock", false);
                                editor.commit();
                                lock = false;
                            }
                        }
                    }
                }
            };
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

    public void clearCache() {
        // Empties memoryCache. It is called after each garbage-collection request in this class.
        memoryCache.clear();
    }

    private void initializeMobileAdsSdk() {
        // getAndSet returns the previous value, so only the first call sees false and proceeds,
        // and later calls return immediately.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this);

        // Ads are loaded only while the stop-ads flag is still true.
        if (check) {
            //Load ADS
            showAds();
        }
    }

    public static void ShowAdsTimer() {

        // Starts a 60-second countdown that ticks every second and replaces any earlier timer
        // reference. ShowAdsRemaining is static, so all instances see it.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // toSeconds truncates, and the +1 rounds up to the partial second. For example,
                // 59,950 ms left gives 59 + 1 = 60, and 400 ms left gives 0 + 1 = 1.
                ShowAdsRemaining = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) + 1;
                Log.e("Abc", "Time:-" + ShowAdsRemaining);
            }

            @Override
            public void onFinish() {
                // Zero marks the countdown as finished.
                ShowAdsRemaining = 0;
            }

        }.start();
    }
}
