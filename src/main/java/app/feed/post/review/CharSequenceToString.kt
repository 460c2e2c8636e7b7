/*
 * Rx Function that turns each CharSequence into a String through toString.
 */
package app.feed.post.review

import io.reactivex.functions.Function

object CharSequenceToString : Function<CharSequence, String> {
    override fun apply(text: CharSequence): String = text.toString()
}
