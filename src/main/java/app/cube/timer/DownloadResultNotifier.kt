/*
 * Turns a Boolean result into one posted event: true posts a PostSuccessEvent with
 * download_success, and false posts a FailedToast with download_failed.
 */
package app.cube.timer

import app.flow.getStringRes
import app.flow.postEvent
import app.storage.FailedToast
import app.storage.PostSuccessEvent
import com.milerix.app.R
import io.reactivex.functions.Consumer

object DownloadResultNotifier : Consumer<Boolean> {
    override fun accept(success: Boolean) {
        if (success) postEvent(PostSuccessEvent(getStringRes(R.string.download_success)))
        else postEvent(FailedToast(getStringRes(R.string.download_failed)))
    }

}
