/*
 * Returns the given text unchanged, for use as a joinToString transform.
 */
package app.feed.comment.reply

object IdentityTransform : (String) -> CharSequence {
    override fun invoke(text: String): CharSequence {
        return text
    }
}
