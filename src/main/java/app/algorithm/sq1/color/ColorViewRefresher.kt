/*
 * Ignores its flag, then resets the activity's colour view, clears its selection and invalidates
 * it so it redraws.
 */
package app.algorithm.sq1.color

import com.milerix.app.ui.algorithm.create.SetBeltadexColorActivity

internal class ColorViewRefresher(private val owner: SetBeltadexColorActivity) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        val view = owner.colorView
        view.reset()
        view.clearSelection()
        view.invalidate()
    }
}
