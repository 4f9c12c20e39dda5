// Stand-in for the User Messaging Platform's ConsentForm: no form is ever needed; holds the dismissal listener.
package com.google.android.ump;

public final class ConsentForm {

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    private ConsentForm() {
    }
}
