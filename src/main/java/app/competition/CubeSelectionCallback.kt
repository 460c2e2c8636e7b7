/*
 * A dialog input callback that sends a Confirm event to the owner's presenter with the typed cube
 * text and the elapsed whole seconds.
 */
package app.competition

import com.milerix.app.ui.competition.CompetitionActivity
import app.event.Confirm
import com.afollestad.materialdialogs.MaterialDialog as Dialog

class CubeSelectionCallback(private val owner: CompetitionActivity, s: String) :
    (Dialog, CharSequence) -> Unit {

    override fun invoke(dialog: Dialog, text: CharSequence) {
        owner.presenter.events.accept(
            Confirm(
                owner,
                owner.baseSeconds + ((System.currentTimeMillis() - owner.startTime) / 1000).toInt(),
                text.toString()
            )
        )
    }
}
