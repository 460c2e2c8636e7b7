/*
 * Opens a modal list dialog with no penalty, "+2" and "DNF" for a solve; PenaltyChoiceHandler gets
 * the pick and reaches the timer fragment through this object's fragment field.
 */
package app.solve.input

import app.flow.getStringRes
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.afollestad.materialdialogs.list.listItems
import com.milerix.app.R
import com.milerix.app.box.Solve

class ShowPenaltyDialog(val fragment: BaseTimerFragment<*>) : (Solve) -> Unit {

    override fun invoke(solve: Solve) {
        // The list order fixes the indexes PenaltyChoiceHandler maps to events.
        MaterialDialog(fragment.requireContext(), ModalDialog)
            .listItems(
                null, listOf(
                    R.string.no_penalty.getStringRes(),
                    "+2",
                    "DNF"
                ),
                selection = PenaltyChoiceHandler(this)
            )
            .show()
    }
}
