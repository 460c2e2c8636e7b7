/*
 * When run, hands RESULT_MINUS_THREE to the listener with null as the second argument.
 */
package app.billing.service;

// Reports a failure result to the listener
public final class ListenerNotifyTask implements Runnable {
    public final ResultListener listener;

    public ListenerNotifyTask(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.onResult(BillingResults.RESULT_MINUS_THREE, null);
    }
}
