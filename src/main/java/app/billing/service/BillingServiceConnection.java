/*
 * Ties a bound billing service to BillingClientCore. On connect it stores the service built from
 * the binder and schedules ServiceSetupTask through executeAsync, passing 30000 and
 * ConnectionResetTask as further arguments. On disconnect it clears the service, sets clientState
 * to 0 and notifies the listener under lock. Results reach the client as ResultDeliveryTask
 * objects handed to client.post.
 */
package app.billing.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.internal.play_billing.zza;
import com.google.android.gms.internal.play_billing.zzc;

import java.util.concurrent.Future;

// Bridges the bound billing service to the billing client
public final class BillingServiceConnection implements ServiceConnection {
    public final BillingClientCore client;
    /**
     * Guards reads of listener, a public non-final field that other code can replace while a
     * disconnect is being delivered.
     */
    public final Object lock;
    public ConnectionStateListener listener;

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        zza.zza("BillingClient", "Billing service connected.");
        this.client.service = zzc.zzo(binder);

        Future connectionTask = this.client.executeAsync(new ServiceSetupTask(this), 30000, new ConnectionResetTask(this));
        // When executeAsync returns null, the result from getFailureResult is posted right away
        // instead of waiting on the setup task.
        if (connectionTask == null) {
            BillingServiceConnection conn = this;
            BillingOutcome result = conn.client.getFailureResult();
            BillingServiceConnection conn2 = this;
            conn2.client.post(new ResultDeliveryTask(conn2, result));
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        zza.zzb("BillingClient", "Billing service disconnected.");

        BillingClientCore client = this.client;
        client.service = null;
        // Service and state are reset before the listener runs, so the callback already sees the
        // client disconnected.
        client.clientState = 0;

        synchronized (this.lock) {
            ConnectionStateListener callback = this.listener;
            if (callback != null) {
                callback.onDisconnected();
            }
        }
    }

    public BillingServiceConnection(BillingClientCore client, ConnectionStateListener callback) {
        this.client = client;
        this.lock = new Object();
        this.listener = callback;
    }

    public static void postTask(BillingServiceConnection conn, BillingOutcome response) {
        BillingClientCore client = conn.client;
        client.post(new ResultDeliveryTask(conn, response));
    }
}
