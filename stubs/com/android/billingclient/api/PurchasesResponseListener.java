package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Play Billing's PurchasesResponseListener (com.android.billingclient:billing), not
 * the real library, which is not served here. No billing client runs on this host, so nothing
 * reports purchases: the app is unpaid.
 */
public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
