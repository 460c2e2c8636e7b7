/*
 * Builds and shows a modal list of three penalty options. The selection is wired to a
 * PenaltyChoiceListener, which writes back into this factory's view and penaltyHolder.
 */
package app.solve.input

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.afollestad.materialdialogs.list.listItems
import com.milerix.app.R
import app.flow.getStringRes
import kotlin.jvm.internal.Ref

class PenaltyDialogFactory(
        val view: View,
        val penaltyHolder: Ref.IntRef,
        private val fragment: BaseTimerFragment<*>
)
    : () -> MaterialDialog {
    override fun invoke(): MaterialDialog {
        val context = fragment.requireContext()
        return MaterialDialog(context, ModalDialog).apply {
            listItems(
                items = listOf(getStringRes(R.string.no_penalty), "+2", "DNF"),
                selection = PenaltyChoiceListener(this@PenaltyDialogFactory)
            )
            // The dialog is shown before it is returned, so callers receive one that is already
            // visible.
            show()
        }

    }

}
