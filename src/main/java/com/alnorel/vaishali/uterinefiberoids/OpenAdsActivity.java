/*
 * Application subclass that keeps at most one app-open ad cached in appOpenAd. loadAd starts a
 * fetch unless one is already in flight or an ad is already held. showAdIfAvailable shows the
 * cached ad, or, when there is none, reports completion at once and starts a fetch. When an ad is
 * dismissed or fails to show, the field is cleared, the listener runs and the next fetch begins,
 * so each cached ad is shown only once.
 */
package com.alnorel.vaishali.uterinefiberoids;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * The app's Application. It keeps one app-open ad loaded and shows it when the welcome screen asks.
 */
public class OpenAdsActivity extends Application {
    AppOpenAd appOpenAd;
    boolean isLoadingAd;
    boolean isShowingAd;

    /** Called when the app-open ad is done, or when there was none to show. */
    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    public void loadAd(Context context) {
        // A failed load only clears isLoadingAd and leaves appOpenAd null, so the next show call
        // starts a fresh load.
        if (isLoadingAd || appOpenAd != null) {
            return;
        }
        isLoadingAd = true;
        AppOpenAd.load(context, context.getString(R.string.app_open_ad_unit), new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        isLoadingAd = false;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        isLoadingAd = false;
                    }
                });
    }

    public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener listener) {
        // A second call made while an ad is on screen returns without ever calling its own
        // listener.
        if (isShowingAd) {
            return;
        }
        if (appOpenAd == null) {
            // The caller is released before the load starts, so it never waits on the network.
            listener.onShowAdComplete();
            loadAd(activity);
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                done();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                done();
            }

            private void done() {
                appOpenAd = null;
                isShowingAd = false;
                listener.onShowAdComplete();
                loadAd(activity);
            }
        });
        // Set before show so that a call arriving during display is turned away.
        isShowingAd = true;
        appOpenAd.show(activity);
    }
}
