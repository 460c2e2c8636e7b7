/*
 * Rx function that converts any character sequence to a String.
 */
package app.solve.detail

import io.reactivex.functions.Function

object ToStringMapper : Function<CharSequence, String> {
    override fun apply(sequence: CharSequence): String = sequence.toString()
}
