/*
 * Forwards a palette pick to the SQ1 color activity's store: the tapped row index selects an entry
 * of colorList, which is sent as a SetDegree event.
 */
package app.algorithm.sq1.color

import app.event.SetDegree
import com.afollestad.materialdialogs.MaterialDialog
import com.milerix.app.ui.algorithm.create.SetSQ1ColorActivity

/** Color palette select -> SetDegree event. */
internal class ColorPaletteSelectListener(
    private val activity: SetSQ1ColorActivity,
    private val colorList: List<Int>
) : Function3<MaterialDialog, Int, CharSequence, Unit> {
    override fun invoke(
        dialog: MaterialDialog,
        index: Int,
        text: CharSequence
    ) {
        // colorList must line up with the dialog rows, because an index past its end throws
        // IndexOutOfBoundsException.
        activity.store()
            .events
            .accept(SetDegree(colorList[index]))
    }
}
