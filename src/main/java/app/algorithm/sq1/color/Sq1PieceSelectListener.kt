/*
 * Sends the chosen SQ1 shape to the activity's store: the tapped index picks an entry from pieces,
 * which is wrapped in SetShape. The ShapeOption item itself is not read.
 */
package app.algorithm.sq1.color

import app.core.cube.Sq1Shape
import app.event.SetShape
import app.model.ShapeOption
import com.afollestad.materialdialogs.MaterialDialog
import com.milerix.app.ui.algorithm.create.SetSQ1ColorActivity

/** SQ1 piece shape select -> SetShape event. */
internal class Sq1PieceSelectListener(
    private val activity: SetSQ1ColorActivity,
    private val colors: List<Any>,
    private val pieces: List<Sq1Shape>
) : Function3<MaterialDialog, Int, ShapeOption, Unit> {
    override fun invoke(
        dialog: MaterialDialog,
        index: Int,
        item: ShapeOption
    ) {
        // pieces must be ordered like the dialog rows, because an index outside it throws
        // IndexOutOfBoundsException.
        activity.store()
            .events
            .accept(SetShape(pieces[index]))
    }
}
