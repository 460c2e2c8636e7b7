/*
 * Global layout listener that removes itself before running the callback, so the callback fires on
 * the first layout only.
 */
package app.feed.rx

import android.view.View
import android.view.ViewTreeObserver

class OnceLayoutListener(
    private val view: View,
    private val callback: () -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        callback()
    }
}
