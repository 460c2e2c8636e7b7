/*
 * Turns the row picked in the penalty list dialog into an event on the owning timer fragment's
 * view model.
 */
package app.solve.input

import app.event.DefaultSingletonD
import app.event.ResetEvent
import app.event.ResetEvent3
import com.afollestad.materialdialogs.MaterialDialog

class PenaltyChoiceHandler(private val parent: ShowPenaltyDialog) :
    (MaterialDialog, Int, CharSequence) -> Unit {

    override fun invoke(dialog: MaterialDialog, which: Int, text: CharSequence) {
        // Indexes follow ShowPenaltyDialog's list order: 0 is no penalty, 1 is "+2", 2 is "DNF";
        // any other index sends nothing.
        when (which) {
            0 -> parent.fragment.viewModel.events.onNext(ResetEvent3)
            1 -> parent.fragment.viewModel.events.onNext(ResetEvent)
            2 -> parent.fragment.viewModel.events.onNext(DefaultSingletonD)
        }
    }
}
