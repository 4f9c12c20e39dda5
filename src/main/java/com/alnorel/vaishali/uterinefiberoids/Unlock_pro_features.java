/*
 * Sells a one-time in-app product that unlocks pro features, tracking the unlocked state in the
 * static lock flag and under "lock" in the "pro" preferences file. onCreate reads that flag, shows
 * the unlocked background when it is false, and starts a billing connection. Once connected,
 * loadAllSKUs queries the product and swaps the unlock button's handler for one that starts the
 * purchase flow. Results arrive in onPurchasesUpdated, which stores lock false, relaunches this
 * screen and consumes purchased items through handlePurchase.
 */
package com.alnorel.vaishali.uterinefiberoids;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.alnorel.vaishali.uterinefiberoids.contactus.Choose_Bussiness_support;

import java.util.ArrayList;
import java.util.List;

public class Unlock_pro_features extends Activity implements PurchasesUpdatedListener {
    ImageView back;
    ImageView about;
    /**
     * Public and static, so every reader sees the value last set here. True, the read default,
     * means locked, and false means pro features are open.
     */
    public static Boolean lock;
    RelativeLayout unlock;
    SharedPreferences splock;
    LinearLayout linearemail;
    BillingClient mBillingClient;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unlock_pro_features);
        about=findViewById(R.id.imgabout);
        back=findViewById(R.id.imgback);
        unlock=findViewById(R.id.unlock);
        splock=getSharedPreferences("pro",MODE_PRIVATE);
        lock=splock.getBoolean("lock",true);
        linearemail=findViewById(R.id.linearemail);
        back.setOnClickListener(view -> onBackPressed());
        about.setOnClickListener(view -> startActivity(new Intent(getApplicationContext(), Aboutus.class)));
        linearemail.setOnClickListener(view ->startActivity(new Intent(this, Choose_Bussiness_support.class)));
        // When already unlocked, the button gets the go-to-pro background, and its first handler
        // opens ProFeatures.
        if(!lock) {
            unlock.setBackgroundResource(R.drawable.go_to_pro_feature);
        }
        setupBillingClient();
        // Until the product query succeeds, this handler does nothing while locked. loadAllSKUs
        // later replaces it with the purchasing handler.
        unlock.setOnClickListener(view -> {
            if(!Unlock_pro_features.lock){
                startActivity(new Intent(Unlock_pro_features.this,ProFeatures.class));
            }
        });
        findViewById(R.id.HomeImg).setOnClickListener(v -> {
            startActivity(new Intent(this, MainActivity.class));
        });
    }

    @Override
    public void onBackPressed() {
      finish();
    }

    private void setupBillingClient() {
        // enablePendingPurchases must be called before build. Purchase updates are delivered to
        // this activity's onPurchasesUpdated.
        mBillingClient =BillingClient.newBuilder(Unlock_pro_features.this).enablePendingPurchases().setListener(Unlock_pro_features.this)
                .build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();
                }
            }
        });
    }
    /**
     * Queries the single in-app product "unlock.pro". Only an OK response with a non-null list
     * installs the purchase handler. The callback runs asynchronously after onCreate has returned.
     */
    public void loadAllSKUs() {
        List<String> skuList = new ArrayList<String>();
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        mBillingClient.querySkuDetailsAsync(params.build(),(billingResult, skuDetailsList) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                if (skuDetailsList != null) {
                    unlock.setOnClickListener(view -> {
                        if (lock) {
                            try {
                                // Uses the first returned detail. An empty list makes get(0)
                                // throw, which is caught and printed, so the tap does nothing.
                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0))
                                        .build();
                                BillingResult responseCode = mBillingClient.launchBillingFlow(Unlock_pro_features.this, billingFlowParams);
                                responseCode.getResponseCode();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            startActivity(new Intent(Unlock_pro_features.this, ProFeatures.class));
                        }
                    });

                }
            }

        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
            if (list != null) {
                boolean purchased = false;
                for (Purchase purchase : list) {
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        purchased = true;
                    }
                }
                if (purchased) {
                    SharedPreferences.Editor editor=splock.edit();
                    lock=false;
                    editor.putBoolean("lock", lock);
                    editor.apply();
                    finish();
                    startActivity(getIntent());
                }
                for (Purchase purchase : list) {
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED){
            Log.d("a","a");
        }
        else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            SharedPreferences.Editor editor=splock.edit();
            lock=false;
            editor.putBoolean("lock",lock);
            editor.apply();
        }
    }
    /**
     * Consumes only PURCHASED entries; consuming lets the same product be bought again. A
     * successful consume writes lock false to preferences once more but leaves the static field
     * unchanged.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            ConsumeResponseListener listener = (billingResult, outToken) -> {
                Log.i("ContentValues", billingResult.getDebugMessage());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    SharedPreferences.Editor editor=splock.edit();
                    editor.putBoolean("lock",false);
                    editor.apply();
                }
            };
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

}
