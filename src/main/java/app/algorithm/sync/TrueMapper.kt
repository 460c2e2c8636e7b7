package app.algorithm.sync

import io.reactivex.functions.Function

/**
 * Map an event to true flag
 */
object TrueMapper : Function<Unit, Boolean> {
    /**
     * Ignores its input and always returns true.
     */
    override fun apply(it: Unit): Boolean {
        return true
    }
}
