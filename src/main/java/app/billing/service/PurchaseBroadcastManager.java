/*
 * Holds the context and creates, once in the constructor, a PurchaseReceiver that points back at
 * this manager and forwards broadcasts to purchaseListener.
 */
package app.billing.service;

import android.content.Context;

public final class PurchaseBroadcastManager {
    public final Context context;
    public final PurchaseReceiver receiver;

    public PurchaseBroadcastManager(Context context, PurchaseUpdateListener purchaseListener) {
        this.context = context;
        this.receiver = new PurchaseReceiver(this, purchaseListener);
    }
}
