package app.room.ui

import io.reactivex.functions.Function

/**
 * Copies the text into an immutable String, so later edits to a mutable CharSequence don't affect
 * it.
 */
object ToStringMapper : Function<CharSequence, String> {
    /** The shared instance, under the name the Java mappers read it by. */
    @JvmField
    val instance: ToStringMapper = this

    override fun apply(cs: CharSequence): String {
        return cs.toString()
    }

}
