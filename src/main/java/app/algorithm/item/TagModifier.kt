/*
 * Sends a request that sets the tag's colour to the picked one, keeping the subscription in the
 * session manager's disposables.
 */
package app.algorithm.item

import app.algorithm.sync.ModifyAlgorithmTagRequest
import app.migration.SessionManager

internal class TagModifier internal constructor(private val tag: ItemTagModel) : (Int) -> Unit {
    override fun invoke(color: Int) {
        val disposable = ModifyAlgorithmTagRequest(tag.tagId, color).request().subscribe()
        SessionManager.instance.disposables.add(disposable)
    }
}
