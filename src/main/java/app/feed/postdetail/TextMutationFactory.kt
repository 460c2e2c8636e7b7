/*
 * Wraps typed text in a SetContent action, which ReplyCommentStore.reduce stores as content.
 */
package app.feed.postdetail

import app.event.SetContent
import app.store2.ViewAction

object TextMutationFactory : (String) -> ViewAction {
    override fun invoke(it: String): ViewAction {
        return SetContent(it)
    }
}
