package app.algorithm.sq1.color

import app.event.SetDegree
import com.afollestad.materialdialogs.MaterialDialog
import com.milerix.app.ui.algorithm.create.SetSQ1ColorActivity

/**
 * Angle dialog callback: the picked index is looked up in the same range the dialog listed, and
 * that angle is sent as SetDegree.
 */
internal class AngleSelectListener(private val activity: SetSQ1ColorActivity, private val range: List<Int>) : (MaterialDialog, Int, CharSequence) -> Unit {
    override fun invoke(dialog: MaterialDialog, index: Int, text: CharSequence) {
        activity.viewModel.actions.accept(SetDegree(range[index]))
    }
}
