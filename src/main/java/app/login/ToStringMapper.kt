/*
 * Turns each CharSequence, such as edit text content, into a String.
 */
package app.login

import io.reactivex.functions.Function

object ToStringMapper : Function<CharSequence, String> {
    override fun apply(t: CharSequence): String {
        return t.toString()
    }
}
