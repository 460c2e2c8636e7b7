/*
 * Boolean callback for the Megaminx color activity. It ignores its argument, so any emitted value
 * resets colorView, clears its selection and requests a redraw.
 */
package app.algorithm.sq1.color

import com.milerix.app.ui.algorithm.create.SetMegaminxColorActivity

/** Resets the colorView into its default state. */
internal class ColorViewRefreshAction(private val owner: SetMegaminxColorActivity) :
        (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        owner.colorView.apply {
            reset()
            selection.clear()
            invalidate()
            invalidate()
        }
    }
}
