/*
 * Posts a success event that carries the localized import-success text. DelayedDismissConsumer
 * runs it after its delay.
 */
package app.cube.timer

import app.flow.getStringRes
import app.flow.postEvent
import app.storage.PostSuccessEvent
import com.milerix.app.R

object ImportSuccessNotifier : Runnable {
    override fun run() {
        postEvent(PostSuccessEvent(getStringRes(R.string.import_success)))
    }
}
