/*
 * Runnable that posts a PostSuccessEvent carrying the purchase_success string each time it runs.
 */
package app.premium

import app.flow.getStringRes
import app.flow.postEvent
import app.storage.PostSuccessEvent
import com.milerix.app.R

object PurchaseSuccessNotifier : Runnable {
    override fun run() {
        postEvent(PostSuccessEvent(getStringRes(R.string.purchase_success)))
    }
}
