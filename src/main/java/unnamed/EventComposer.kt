package unnamed

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import app.store2.ViewEventBinding

/**
 * Applies the event's own transform, if it has one; mode 0 is a ViewEvent entry and mode 1 a
 * callback entry.
 */
class EventComposer<T>(private val mode: Int, private val event: ViewEventBinding<*, *>) : ObservableTransformer<T, T> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        val transform = (event as ViewEventBinding<T, *>).transform
        return transform?.invoke(upstream) ?: upstream
    }
}
