/*
 * For each value received, runs ScrollToBottomRunnable 100 ms later on the calling thread's
 * looper.
 */
package app.chat.ui

import android.os.Handler

class ScrollAction(private val fragment: ChatFragment) : (Int) -> Unit {
    override fun invoke(p1: Int) {

        Handler().postDelayed(ScrollToBottomRunnable(fragment), 100)

    }
}
