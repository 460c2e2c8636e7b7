/*
 * Boolean callback for the cube color activity that ignores its argument. Models are cleared
 * before reset and updateColors, so those calls start from an empty model list, and invalidate
 * comes last to redraw the result.
 */
package app.algorithm.sq1.color

import com.milerix.app.ui.algorithm.create.SetCubeColorActivity

/** Clears the color view's models and redraws it. */
internal class ResetColorViewAction(
        private val owner: SetCubeColorActivity
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        owner.colorView.apply {
            models.clear()
            reset()
            updateColors()
            invalidate()
        }
    }
}
