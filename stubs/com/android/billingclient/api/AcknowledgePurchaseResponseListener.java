// Stand-in for Play Billing's AcknowledgePurchaseResponseListener (com.android.billingclient.api): billing is not rebuilt here; a callback.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
