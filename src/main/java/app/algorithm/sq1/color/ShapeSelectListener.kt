package app.algorithm.sq1.color

import app.dialog.SerializedTextItem
import app.event.SetShape
import app.flow.algorithm.CaseShape
import com.afollestad.materialdialogs.MaterialDialog
import com.milerix.app.ui.algorithm.create.SetSQ1ColorActivity

/**
 * Shape dialog callback: the picked index is looked up in the shapes the grid was built from, and
 * that shape is sent as SetShape.
 */
internal class ShapeSelectListener(
    private val activity: SetSQ1ColorActivity,
    private val items: List<SerializedTextItem>,
    private val shapes: List<CaseShape>
) : (MaterialDialog, Int, SerializedTextItem) -> Unit {
    override fun invoke(dialog: MaterialDialog, index: Int, item: SerializedTextItem) {
        activity.viewModel.actions.accept(SetShape(shapes[index]))
    }
}
