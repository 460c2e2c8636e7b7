/*
 * Rx consumer that schedules PurchaseSuccessToast 200 ms after any value, using a Handler bound to
 * the calling thread's Looper.
 */
package app.premium

import android.os.Handler

object DelayedSuccessPoster : io.reactivex.functions.Consumer<Any> {
    override fun accept(t: Any) {
        Handler().postDelayed(PurchaseSuccessToast, 200L)
    }
}
