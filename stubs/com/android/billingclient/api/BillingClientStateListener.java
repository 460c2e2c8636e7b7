// Stand-in for Play Billing's BillingClientStateListener (com.android.billingclient.api): billing is not rebuilt here; a callback.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);
    void onBillingServiceDisconnected();
}
