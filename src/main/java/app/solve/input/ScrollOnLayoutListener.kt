/*
 * Global layout listener that, on the first pass where the view has a size, removes itself and
 * shows or lays out the scramble for targetId.
 */
package app.solve.input

import android.view.View
import android.view.ViewTreeObserver

class ScrollOnLayoutListener(
    private val layoutView: View, private val owner: BaseTimerFragment<*>,
    private val targetId: String
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val width = layoutView.measuredWidth
        val height = layoutView.measuredHeight
        // Passes with a zero width or height keep the listener registered for a later pass.
        if (width > 0 && height > 0) {
            layoutView.viewTreeObserver
                .removeOnGlobalLayoutListener(this)
            if (layoutView.top <= 0) {
                owner.showScramble(targetId)
            } else {
                BaseTimerFragment.layoutScramble(owner, targetId)
            }
        }
    }
}
