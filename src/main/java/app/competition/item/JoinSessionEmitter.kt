/*
 * Asks the user to confirm joining a competition with a given session, as an Observable of session
 * ids. Joining emits the session's sid and completes. Cancelling or backing out completes with no
 * item. The neutral button opens a second list dialog of sessions for the competition's event. The
 * picked index is mapped to a Session and handed to SessionSubscriber, which gets this emitter
 * object and reads currentEmitter, so subscribe must run before any pick.
 */
package app.competition.item

import android.content.Context
import app.algorithm.dao.SessionStore
import app.competition.model.CubeTypes
import app.flow.getStringRes
import app.flow.listDialogObservable
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onCancel
import com.milerix.app.R
import com.milerix.app.box.Session
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class JoinSessionEmitter(
        private val context: Context,
        private val session: Session,
        private val competitionId: String,
) : ObservableOnSubscribe<String> {
    /**
     * The emitter of the current subscription.
     */
    internal var currentEmitter: ObservableEmitter<String>? = null

    /**
     * The competition item the session is joined for.
     */
    internal val item: String
        get() = competitionId

    /**
     * Each subscription shows a new dialog and replaces currentEmitter, so a later pick reaches
     * only the latest subscriber.
     */
    override fun subscribe(emitter: ObservableEmitter<String>) {
        // Kept so a session picked from the list later is emitted on this subscription.
        currentEmitter = emitter
        MaterialDialog(context).apply {
            title(R.string.tips)
            // The message is the join prompt, then a new line, then the session label and the
            // session title.
            message(text = getStringRes(R.string.join_in_competition) + "\n" + getStringRes(R.string.session) + ": " + session.title)
            positiveButton(R.string.join) {
                // Emitting and then completing gives exactly one sid on this path.
                emitter.onNext(session.sid)
                emitter.onComplete()
            }
            negativeButton(R.string.cancel) {
                emitter.onComplete()
            }
            neutralButton(R.string.change_competition_session) {
                // Offer the other sessions of the competition's event to pick from
                val event = CubeTypes.cubeIndex(competitionId)
                val list = SessionStore.findByCode(event)
                // With no candidate sessions there is nothing to choose, so the stream ends empty.
                if (list.isEmpty()) {
                    emitter.onComplete()
                } else {
                    // The outer emitter completes when the list dialog's stream completes, so this
                    // subscription stays open while the list is shown.
                    listDialogObservable(this@JoinSessionEmitter.context, R.string.choose_competition_session, list.map { it.title })
                            .map(SessionByIndexMapper(list))
                            .doOnNext(SessionSubscriber(0, this@JoinSessionEmitter))
                            .doOnNext(SessionSubscriber(1, this@JoinSessionEmitter))
                            .doOnComplete { emitter.onComplete() }
                            .subscribe()
                }
                // Makes the lambda end in Unit instead of the value of the if/else.
                Unit
            }
            // Backing out of the dialog also completes, so no subscriber waits on a dialog that
            // has gone.
            onCancel {
                emitter.onComplete()
            }
            show()
        }
    }
}
