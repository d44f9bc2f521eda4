package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's Purchase (com.android.billingclient:billing), not the real
 * library. The app only names the type, in PurchasesResponseListener; there are no purchases on
 * this host, so none is ever made.
 */
public final class Purchase {

    private Purchase() {
    }
}
