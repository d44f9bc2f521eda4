/*
 * Stand-in for the User Messaging Platform's ConsentInformation. Not the real SDK.
 */
package com.google.android.ump;

import android.app.Activity;

/**
 * Unlike the real UMP interface, this declares only canRequestAds and requestConsentInfoUpdate,
 * not getConsentStatus, reset or the others.
 */
public interface ConsentInformation {
    boolean canRequestAds();

    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure);

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
