package app.post.actions

import app.flow.bindTo
import app.migration.SessionManager
import com.afollestad.materialdialogs.MaterialDialog

class DeletePostConfirmHandler(val parent: PostMenuAction.PostMenuCallback) : (MaterialDialog) -> Unit {

    /**
     * The post id and owner come from the menu action, not from the dialog argument.
     */
    override fun invoke(dialog: MaterialDialog) {
        // The subscription is bound to SessionManager, not to the dialog's lifetime.
        DeletePostRequest(parent.menuAction.id, parent.menuAction.postUserId)
            .request().subscribe().bindTo(SessionManager)
    }
}
