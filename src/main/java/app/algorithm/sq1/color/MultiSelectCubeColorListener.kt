/*
 * Turns the rows checked in a multi-choice dialog into a rotation sequence. Each checked index is
 * looked up in list, in the order the dialog reports them. The results are wrapped in a
 * MoveSequence and sent as SetRotation to the cube color activity's view model.
 */
package app.algorithm.sq1.color

import app.core.cube.MoveSequence
import app.core.cube.notation.move.Move
import app.event.SetRotation
import com.afollestad.materialdialogs.MaterialDialog
import com.milerix.app.ui.algorithm.create.SetCubeColorActivity

/** Multi-select of rotations -> SetRotation event. */
internal class MultiSelectCubeColorListener(
        private val activity: SetCubeColorActivity,
        private val list: List<Move>
) : Function3<MaterialDialog, IntArray, List<CharSequence>, Unit> {
    override fun invoke(
            dialog: MaterialDialog,
            indices: IntArray,
            items: List<CharSequence>
    ) {
        // An empty indices array, which is possible when confirming with nothing checked, yields
        // an empty MoveSequence.
        activity.viewModel.actions.accept(SetRotation(MoveSequence(indices.map { list[it] })))
    }
}
