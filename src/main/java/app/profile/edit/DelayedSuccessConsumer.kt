/*
 * After each update result, schedules ShowSuccessToast 300 ms later, whatever the Boolean value.
 */
package app.profile.edit

import android.os.Handler
import io.reactivex.functions.Consumer

internal object DelayedSuccessConsumer : Consumer<Boolean> {
    override fun accept(success: Boolean) {
        Handler().postDelayed(ShowSuccessToast, 300L)
    }
}
