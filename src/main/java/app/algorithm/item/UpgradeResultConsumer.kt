/*
 * Turns an upgrade result into an event: true posts a PostSuccessEvent with the upgrade_success
 * string, and false posts a FailedToast with the current_latest_version string.
 */
package app.algorithm.item

import app.flow.getStringRes
import app.flow.postEvent
import app.storage.FailedToast
import app.storage.PostSuccessEvent
import com.milerix.app.R
import io.reactivex.functions.Consumer

object UpgradeResultConsumer : Consumer<Any> {
    override fun accept(it: Any) {
        // A result that is not a Boolean throws a ClassCastException.
        val result = it as Boolean
        if (result) {
            postEvent(PostSuccessEvent(R.string.upgrade_success.getStringRes()))
        } else {
            postEvent(FailedToast(R.string.current_latest_version.getStringRes()))
        }
    }
}
