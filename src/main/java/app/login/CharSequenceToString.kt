/*
 * Rx mapping function that turns any CharSequence into a String via toString.
 */
package app.login

import io.reactivex.functions.Function

internal object CharSequenceToString : Function<CharSequence, String> {
    override fun apply(it: CharSequence): String {
        return it.toString()
    }
}
