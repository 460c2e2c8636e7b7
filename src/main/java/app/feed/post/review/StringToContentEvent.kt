/*
 * Maps each text string to a SetContent action carrying that text.
 */
package app.feed.post.review

import app.event.SetContent
import app.store2.ViewAction

object StringToContentEvent : (String) -> ViewAction {
    override fun invoke(content: String): ViewAction = SetContent(content)
}
