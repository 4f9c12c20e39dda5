package com.alnorel.vaishali.uterinefiberoids;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Fills an ad slot: the loaded ad goes into the placeholder and its container is shown. If the ad
 * fails to load, both stay as they are.
 */
public class AdMethod {

    public static void ShowAds(Activity activity, FrameLayout placeholder, LinearLayout container) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(activity.getString(R.string.banner_ad_unit));
        adView.setAdSize(AdSize.BANNER);
        // Only a successful load touches the layout. On failure the placeholder and the container
        // keep whatever the layout set.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Clearing first keeps a single ad in the placeholder even if ShowAds fills the
                // same slot again.
                placeholder.removeAllViews();
                placeholder.addView(adView);
                container.setVisibility(View.VISIBLE);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }
}
