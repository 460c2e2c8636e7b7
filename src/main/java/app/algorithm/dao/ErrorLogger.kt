/*
 * Prints a stream error's stack trace and posts a FailedToast carrying its message, or empty text
 * when there is none.
 */
package app.algorithm.dao

import app.flow.postEvent
import app.storage.FailedToast
import io.reactivex.functions.Consumer

internal object ErrorLogger : Consumer<Throwable> {
    override fun accept(ex: Throwable) {
        ex.printStackTrace()
        FailedToast(ex.message.orEmpty()).postEvent()
    }
}
