/*
 * Stand-in for Google's User Messaging Platform ConsentForm (UMP is not served here). No form is ever
 * required or available, so only the dismissal listener type is needed. Not the real SDK.
 */
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
