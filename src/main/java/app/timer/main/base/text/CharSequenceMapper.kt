package app.timer.main.base.text

import io.reactivex.functions.Function

/**
 * Turns each emitted CharSequence into a String snapshot of the text at that moment.
 */
object CharSequenceMapper : Function<CharSequence, String> {
    /** The shared instance, under the name the Java mappers read it by. */
    @JvmField
    val instance: CharSequenceMapper = this

    override fun apply(text: CharSequence): String {
        return text.toString()
    }
}
