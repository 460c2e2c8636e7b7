/*
 * Converts a CharSequence, such as editable text, to a String.
 */
package app.feed.postdetail

import io.reactivex.functions.Function

object ToStringMapper : Function<CharSequence, String> {
    override fun apply(t: CharSequence): String {
        return t.toString()
    }
}
