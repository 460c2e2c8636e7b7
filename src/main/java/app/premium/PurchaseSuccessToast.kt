/*
 * Runnable, run by DelayedSuccessPoster after 200 ms, that posts a PostSuccessEvent with the
 * purchase_success string.
 */
package app.premium

import app.flow.getStringRes
import app.flow.postEvent
import app.storage.PostSuccessEvent
import com.milerix.app.R

object PurchaseSuccessToast : Runnable {
    override fun run() {
        postEvent(PostSuccessEvent(getStringRes(R.string.purchase_success)))
    }
}
