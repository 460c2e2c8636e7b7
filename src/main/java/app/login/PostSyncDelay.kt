/*
 * On each value, schedules DelayedSyncToast 300 ms later on a Handler bound to the calling
 * thread's Looper.
 */
package app.login

import android.os.Handler

import io.reactivex.functions.Consumer

class PostSyncDelay(
    val holder: DelayedSyncToastHolder
) : Consumer<Boolean> {
    override fun accept(t: Boolean) {
        Handler().postDelayed(DelayedSyncToast(this), 300)
    }
}
