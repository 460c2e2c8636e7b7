package app.account

import io.reactivex.functions.Function

/**
 * The map contents are ignored. Success is signalled by emission alone.
 */
object TrueResultMapper : Function<Map<String, Boolean>, Boolean> {
    override fun apply(t: Map<String, Boolean>) =  true
}
