/*
 * Schedules the import-success message to be posted 250 ms after each emission.
 */
package app.cube.timer

import android.os.Handler

object DelayedDismissConsumer : io.reactivex.functions.Consumer<Any> {
    override fun accept(obj: Any) {
        Handler().postDelayed(ImportSuccessNotifier, 250)
    }
}
