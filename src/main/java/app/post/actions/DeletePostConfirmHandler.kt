/*
 * Runs when the delete confirmation is accepted. It starts a DeletePostAction for the post id and
 * author id held by the menu callback, and ties the subscription to the session's disposables.
 */
package app.post.actions

import app.flow.disposedBy
import app.migration.SessionManager
import com.afollestad.materialdialogs.MaterialDialog

class DeletePostConfirmHandler(val parent: PostMoreAction.PostMenuCallback) : (MaterialDialog) -> Unit {

    override fun invoke(dialog: MaterialDialog) {
        DeletePostAction(parent.menuAction.id, parent.menuAction.postUserId)
            .request().subscribe().disposedBy(SessionManager.disposables)
    }
}
