package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's BillingResult (com.android.billingclient:billing), not the real
 * library. The app only names the type, in PurchasesResponseListener, and no billing client here
 * ever makes one.
 */
public final class BillingResult {

    private BillingResult() {
    }
}
