/*
 * Copies a CharSequence into a String, so emitted values don't change with later edits to the
 * field's text.
 */
package app.ui.algorithm.settings

import io.reactivex.functions.Function

object ToStringMapper : Function<CharSequence, String> {
    override fun apply(sequence: CharSequence): String {
        return sequence.toString()
    }
}
