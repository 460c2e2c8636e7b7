package app.feed.rx

import io.reactivex.functions.Function

/**
 * The constructor argument is ignored, and apply always calls ToModelFunction.
 */
class ObservableForwarder(@Suppress("UNUSED_PARAMETER") function: Function1<*, *>) : Function<Any, Any> {
    override fun apply(it: Any): Any = ToModelFunction(it)
}
