package app.api

import io.reactivex.functions.Consumer

/**
 * Prints a failed Storage download's error; the stream still fails with it.
 */
object DownloadErrorLogger : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        error.printStackTrace()
    }
}
