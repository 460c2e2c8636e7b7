/*
 * Shows a dialog that lists the given sessions by title once the Observable is subscribed. Picking
 * an item emits a SetIdAndValue mutation with that session's sid and title. Dismissing the dialog
 * completes the stream.
 */
package app.session.tags

import android.content.Context
import app.event.SetIdAndValue
import app.store2.Mutation
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.list.listItems
import com.milerix.app.R
import com.milerix.app.box.Session
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class SessionListSource(
    private val context: Context,
    private val sessions: List<Session>
) : ObservableOnSubscribe<Mutation> {

    override fun subscribe(emitter: ObservableEmitter<Mutation>) {
        val dialog = MaterialDialog(context)
        dialog.title(R.string.sessions)

        val items: List<String> =
            sessions.map { it.title }

        dialog.listItems(
            items = items,
            selection = { _, which, _ ->
                val session = sessions[which]
                emitter.onNext(
                    SetIdAndValue(
                        session.sid,
                        session.title
                    )
                )
            }
        )

        dialog.onDismiss {
            emitter.onComplete()
        }

        dialog.show()
    }
}
