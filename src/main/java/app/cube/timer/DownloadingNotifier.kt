/*
 * Ignores the Disposable it receives and posts a PostSuccessEvent with the
 * download_calculation_model string, matching the shape of an Rx subscribe hook.
 */
package app.cube.timer

import app.flow.getStringRes
import app.flow.postEvent
import app.storage.PostSuccessEvent
import com.milerix.app.R
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

object DownloadingNotifier : Consumer<Disposable> {
    override fun accept(t: Disposable) {
        postEvent(PostSuccessEvent(getStringRes(R.string.download_calculation_model)))
    }

}
