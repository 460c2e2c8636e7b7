// Stand-in for Play Billing's Purchase (com.android.billingclient.api): billing is not rebuilt here; a purchase read from its JSON; none is ever made here.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Reads each field from the JSON parsed in the constructor, which throws JSONException on
 * malformed input. A missing "acknowledged" key counts as acknowledged, and a missing "token"
 * falls back to "purchaseToken".
 */
public class Purchase {
    private final String originalJson;
    private final String signature;
    private final JSONObject json;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.json = new JSONObject(jsonPurchaseInfo);
    }

    public String getSku() { return json.optString("productId"); }
    public String getPurchaseToken() { return json.optString("token", json.optString("purchaseToken")); }
    public String getOrderId() { return json.optString("orderId"); }
    public long getPurchaseTime() { return json.optLong("purchaseTime"); }
    public boolean isAcknowledged() { return json.optBoolean("acknowledged", true); }
    public String getOriginalJson() { return originalJson; }
    public String getSignature() { return signature; }

    public static class PurchasesResult {
        private final BillingResult billingResult;
        private final List<Purchase> purchasesList;

        public PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList) {
            this.billingResult = billingResult;
            this.purchasesList = purchasesList;
        }

        public BillingResult getBillingResult() { return billingResult; }
        public int getResponseCode() { return billingResult.getResponseCode(); }
        public List<Purchase> getPurchasesList() { return purchasesList; }
    }
}
