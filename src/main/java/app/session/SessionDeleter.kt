/*
 * Chooses how a session is deleted from its owner, the manager flag and two counts, then sends
 * DeleteSessionRequest and runs the caller's action once the request emits. Another user's session
 * gets a confirm dialog for a plain delete. An owned session without the manager flag is removed
 * completely: at once when playerType and session are both 0, otherwise after confirmation. With
 * the manager flag set, a list dialog is shown, and only its first item sends a request. Each
 * subscription is added to SessionManager's disposables.
 */
package app.session

import android.content.Context
import app.algorithm.sync.DeleteSessionRequest
import app.flow.getStringRes
import app.glide.composeLoadingWithContext
import app.glide.showDeleteDialog
import app.migration.SessionManager
import app.storage.FailedToast
import app.flow.postEvent
import com.milerix.app.R
import com.afollestad.materialdialogs.list.listItems

/**
 * Deletes sessions
 */
object SessionDeleter {
    /**
     * Appended to by SessionIdCollector, one id per emission; duplicates are kept.
     */
    val pendingSessionIds: MutableList<String> = ArrayList()

    fun deleteSession(
        context: Context, id: String, sessionUserId: String, playerType: Int,
        manager: Boolean, session: Int, action: () -> Unit,
    ) {
        // the session belongs to the current user
        if (sessionUserId == SessionManager.userId) {
            // remove completely without asking when both counts are zero
            if (!manager) {
                if (playerType == 0 && session == 0) {
                    // true asks for complete removal, and the action runs only after the request
                    // emits, through doOnNext.
                    val disposable = DeleteSessionRequest(id, true).observable()
                        .composeLoadingWithContext(context)
                        .doOnNext(ActionSubscriber(action))
                        .subscribe()
                    // Held with SessionManager's other disposables rather than dropped.
                    SessionManager.disposables().add(disposable)
                } else {
                    showDeleteDialog(
                        context, getStringRes(R.string.sure_to_completely_remove_the_session),
                        DeleteCompletelyAction(id, context, action)
                    )
                }
            } else {
                val items = listOf(
                    getStringRes(R.string.delete),
                    getStringRes(R.string.delete_completely)
                )
                com.afollestad.materialdialogs.MaterialDialog(context, com.afollestad.materialdialogs.ModalDialog).run {
                    this.title(R.string.sure_to_completely_remove_the_session, null)
                    // Choice indexes follow the order of items: 0 is delete and 1 is delete
                    // completely.
                    this.listItems(null, items, null, true, DeleteChoiceCallback(
                            items,
                            id, action
                        )
                    )
                    show()
                }
            }
        } else {
            // a session of another user is only deleted, not removed completely
            showDeleteDialog(
                context,
                getStringRes(R.string.sure_to_delete),
                DeleteAction(id, action)
            )
        }
    }

    class DeleteChoiceCallback(
        private val items: List<String>,
        private val sessionId: String, val action: () -> Unit,
    ) : ((com.afollestad.materialdialogs.MaterialDialog, Int, CharSequence) -> Unit) {
        override fun invoke(
            dia: com.afollestad.materialdialogs.MaterialDialog, which: Int, text: CharSequence,
        ) {
            // Index 0 sends a plain delete request, while any other index only posts FailedToast
            // and sends no request.
            if (which == 0) {
                val disposable = DeleteSessionRequest(sessionId, false).observable()
                    .doOnNext(DeleteDoneSubscriber(this))
                    .subscribe()
                SessionManager.disposables().add(disposable)
            } else {
                FailedToast(getStringRes(R.string.please_contact_developer)).postEvent()
            }
        }
    }

    /**
     * Runs the action for each emitted value and ignores the value; used for the immediate
     * complete removal.
     */
    class ActionSubscriber<T>(private val action: () -> Unit) : io.reactivex.functions.Consumer<T> {
        override fun accept(t: T?) {
            action.invoke()
        }
    }

    /**
     * Confirmation callback for complete removal that shows loading through
     * composeLoadingWithContext and runs the action through CompletelySubscriber.
     */
    class DeleteCompletelyAction(
        private val sessionId: String, private val context: Context,
        val action: () -> Unit,
    ) : () -> Unit {
        override fun invoke() {
            val disposable = DeleteSessionRequest(sessionId, true).observable()
                .composeLoadingWithContext(context)
                .doOnNext(CompletelySubscriber(this))
                .subscribe()
            SessionManager.disposables().add(disposable)
        }
    }

    /**
     * Plain delete request (false), with no loading composition; the action runs through
     * DeleteSubscriber.
     */
    class DeleteAction(private val sessionId: String, val action: () -> Unit) :
        () -> Unit {
        override fun invoke() {
            val disposable = DeleteSessionRequest(sessionId, false).observable()
                .doOnNext(DeleteSubscriber(this))
                .subscribe()
            SessionManager.disposables().add(disposable)
        }
    }
}
