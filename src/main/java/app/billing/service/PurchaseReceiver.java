/*
 * For each broadcast received, builds a BillingOutcome from the intent with zza.zzc and a purchase
 * list from its extras with zza.zzf, then passes both to purchaseListener in one call. The
 * listener is final and not null-checked in onReceive, so it must be non-null when the receiver is
 * constructed.
 */
package app.billing.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zza;

import java.util.List;

public final class PurchaseReceiver extends BroadcastReceiver {
    public final PurchaseBroadcastManager manager;
    public final PurchaseUpdateListener purchaseListener;
    public boolean registered;

    public PurchaseReceiver(PurchaseBroadcastManager manager, PurchaseUpdateListener listener) {
        this.manager = manager;
        this.purchaseListener = listener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        BillingOutcome response = zza.zzc(intent, "BillingBroadcastManager");

        List<Purchase> purchases = zza.zzf(intent.getExtras());

        PurchaseUpdateListener listener = this.purchaseListener;
        listener.onPurchaseUpdate(response, purchases);
    }
}
