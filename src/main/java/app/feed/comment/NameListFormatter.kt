/*
 * Passes each mentioned user name through unchanged when joining the reply prefix.
 */
package app.feed.comment

object NameListFormatter : (String) -> CharSequence {
    override fun invoke(name: String): CharSequence {
        return name
    }
}
