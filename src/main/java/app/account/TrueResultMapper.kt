package app.account

import io.reactivex.functions.Function

/**
 * The map contents are ignored. Success is signalled by emission alone.
 */
object TrueResultMapper : Function<Map<String, Any>, Boolean> {
    override fun apply(t: Map<String, Any>) =  true
}
