/*
 * Dialog callback that ignores the dialog and sends EmptyEvent5 to the host fragment's view model
 * events.
 */
package app.solve.input

import app.event.EmptyEvent5
import com.afollestad.materialdialogs.MaterialDialog

class SolveActionHandler(private val host: BaseTimerFragment<*>) : (MaterialDialog) -> Unit {

    override fun invoke(dialog: MaterialDialog) {
        host.viewModel.events.onNext(EmptyEvent5)
    }
}
