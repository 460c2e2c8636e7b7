/*
 * Handed to executeAsync alongside ServiceSetupTask. When run, it sets clientState to 0, drops the
 * service and posts RESULT_MINUS_THREE back through BillingServiceConnection.postTask.
 */
package app.billing.service;

// Represents a single connection reset attempt
public final class ConnectionResetTask implements Runnable {
    public final BillingServiceConnection connection;

    public ConnectionResetTask(BillingServiceConnection connection) {
        this.connection = connection;
    }

    @Override
    public final void run() {
        BillingServiceConnection conn = this.connection;
        BillingClientCore client = conn.client;
        client.clientState = 0;
        client.service = null;
        BillingServiceConnection.postTask(conn, BillingResults.RESULT_MINUS_THREE);
    }
}
