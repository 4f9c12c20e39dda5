/*
 * Wraps the User Messaging Platform consent state in one shared object. gatherConsent first
 * refreshes the consent information and, only if that refresh succeeds, loads and shows the
 * consent form when the platform says one is needed. Either way the listener is called with the
 * outcome. canRequestAds and isPrivacyOptionsRequired read the state that the refresh leaves
 * behind, so they are meaningful once gathering has finished.
 */
package com.alnorel.vaishali.uterinefiberoids;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Gathers the user's ad consent through the User Messaging Platform before any ad is requested.
 */
public class GoogleMobileAdsConsentManager {
    private static GoogleMobileAdsConsentManager instance;
    private final ConsentInformation consentInformation;

    /** Called once when consent gathering is done; the error is null when all went well. */
    public interface OnConsentGatheringCompleteListener {
        void consentGatheringComplete(FormError error);
    }

    private GoogleMobileAdsConsentManager(Context context) {
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    /**
     * The first context passed in creates the instance; later calls return that same object
     * whatever context they pass.
     */
    public static GoogleMobileAdsConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleMobileAdsConsentManager(context);
        }
        return instance;
    }

    /**
     * Reads the consent state that ConsentInformation currently holds; call it after gathering to
     * decide whether an ad request may go out.
     */
    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }

    public boolean isPrivacyOptionsRequired() {
        return consentInformation.getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    public void gatherConsent(Activity activity, OnConsentGatheringCompleteListener listener) {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        // If the update fails, the listener receives that FormError directly. If it succeeds, the
        // listener receives the form step's result, which is null when there was no error.
        consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                        activity, listener::consentGatheringComplete),
                listener::consentGatheringComplete);
    }
}
