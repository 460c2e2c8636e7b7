/*
 * Runs when the delete dialog is confirmed: it sends a delete request for the tag's id and keeps
 * the subscription in the session manager's disposables.
 */
package app.algorithm.item

import app.algorithm.sync.DeleteAlgorithmTagRequest
import app.migration.SessionManager
import com.afollestad.materialdialogs.MaterialDialog

internal class TagDeleter internal constructor(private val tag: ItemTagModel) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        val disposable = DeleteAlgorithmTagRequest(tag.tagId).request().subscribe()
        SessionManager.instance.disposables.add(disposable)
    }
}
