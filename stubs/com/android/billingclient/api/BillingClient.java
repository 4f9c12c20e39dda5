// Stand-in for Google Play Billing's BillingClient: no store here; answers unpaid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Connects at once and knows every sku it is asked about. A billing flow ends in USER_CANCELED
 * unless a test has called {@link #setNextFlowResult(String, int)} for that sku. Every answer is
 * posted to the main looper, never given inside the call that asks for it.
 */
public class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;

        private BillingResponseCode() {
        }
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";

        private SkuType() {
        }
    }

    // Test-only: sku -> response code for the next flow of that sku. Main code never sets it.
    private static final Map<String, Integer> nextFlowResults = new HashMap<>();
    private static int tokenCounter = 0;

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Test-only. The next launchBillingFlow for this sku reports responseCode instead of
     * USER_CANCELED. With OK it passes one PURCHASED Purchase of the sku with a fresh token;
     * with any other code the list is null. Used once, then cleared.
     */
    public static void setNextFlowResult(String sku, int responseCode) {
        synchronized (nextFlowResults) {
            nextFlowResults.put(sku, responseCode);
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            details.add(new SkuDetails(sku));
        }
        post(() -> responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK), details));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String sku = params.getSkuDetails().getSku();
        Integer set;
        synchronized (nextFlowResults) {
            set = nextFlowResults.remove(sku);
        }
        int code = set == null ? BillingResponseCode.USER_CANCELED : set;
        List<Purchase> purchases = null;
        if (code == BillingResponseCode.OK) {
            purchases = Collections.singletonList(
                    new Purchase(Purchase.PurchaseState.PURCHASED, "token-" + sku + "-" + nextToken()));
        }
        List<Purchase> delivered = purchases;
        post(() -> {
            if (listener != null) {
                listener.onPurchasesUpdated(result(code), delivered);
            }
        });
        return result(BillingResponseCode.OK);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        String token = params.getPurchaseToken();
        post(() -> responseListener.onConsumeResponse(result(BillingResponseCode.OK), token));
    }

    private static synchronized int nextToken() {
        tokenCounter++;
        return tokenCounter;
    }

    private static BillingResult result(int code) {
        return new BillingResult(code, "stand-in billing, code " + code);
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
