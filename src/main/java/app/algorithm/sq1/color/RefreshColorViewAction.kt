/*
 * Boolean callback for the Skewb color activity. Whatever value arrives, it resets colorView,
 * calls updateColors and invalidates the view so it redraws.
 */
package app.algorithm.sq1.color

import com.milerix.app.ui.algorithm.create.SetSkewbColorActivity

/** Refreshes and redraws the colorView. */
internal class RefreshColorViewAction(private val owner: SetSkewbColorActivity) :
        (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        owner.apply {
            colorView.reset()
            colorView.updateColors()
            colorView.invalidate()
        }
    }
}
