package app.api

import d.i.d.e0.i0.b
import io.reactivex.functions.Function

object ReferenceIdMapper : Function<b, Any> {
    /**
     * Returns an empty string when it.b or its a is null.
     */
    override fun apply(it: b): String = it.b?.a ?: ""
}
