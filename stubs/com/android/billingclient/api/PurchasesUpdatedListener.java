// Stand-in for Play Billing's PurchasesUpdatedListener (com.android.billingclient.api): billing is not rebuilt here; a callback.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
