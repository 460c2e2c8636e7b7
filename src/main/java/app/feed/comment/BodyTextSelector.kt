/*
 * Picks a comment's spanned content as the value bound to the body text.
 */
package app.feed.comment

import android.text.SpannedString

object BodyTextSelector : (CommentModel) -> SpannedString {
    override fun invoke(model: CommentModel): SpannedString {
        return model.content
    }
}
