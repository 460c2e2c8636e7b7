/*
 * Builds the rotation list for the current cube, shows it as a multi-choice dialog with a positive
 * button, and routes the checked rows to MultiSelectCubeColorListener. Row labels come from
 * getNotation and row i maps back to list[i]. The labels and the listener share one list, so its
 * order decides which rotation each row sends.
 */
package app.algorithm.sq1.color

import app.core.cube.rotation.CubeRotation
import app.core.cube.rotation.RotationX
import app.core.cube.rotation.RotationY
import app.core.cube.rotation.RotationZ
import app.cube.model2.CubeStructure
import com.milerix.app.ui.algorithm.create.SetCubeColorActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.afollestad.materialdialogs.list.listItemsMultiChoice

/** Shows the multi-choice rotation dialog; rotations are only offered up to order 5. */
internal class ShowCubeColorDialogAction(
        private val owner: SetCubeColorActivity
) : () -> Unit {
    override fun invoke() {
        val activity = owner
        val list =
                if ((activity.viewModel.currentModel.model as CubeStructure).size <= 5) {
                    listOf<CubeRotation>(
                            RotationX(1),
                            RotationX(-1),
                            RotationX(2),
                            RotationY(1),
                            RotationY(-1),
                            RotationY(2),
                            RotationZ(-1),
                            RotationZ(1),
                            RotationZ(2)
                    )
                } else listOf()
        val dialog = MaterialDialog(activity, ModalDialog)
        // allowEmptySelection lets the user confirm with nothing checked, which sends an empty
        // rotation sequence through the listener.
        dialog.listItemsMultiChoice(
                items = list.map { it.getNotation() },
                allowEmptySelection = true,
                selection = MultiSelectCubeColorListener(activity, list)
        )
        dialog.positiveButton()
        dialog.show()
    }
}
