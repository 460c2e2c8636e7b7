// Stand-in for Play Billing's SkuDetailsResponseListener (com.android.billingclient.api): billing is not rebuilt here; a callback.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
