/*
 * Wraps any single value in a one-element list.
 */
package app.feed.rx

import app.store.list.ItemViewModel
import io.reactivex.functions.Function

object ToSingleFunction : Function<Any, List<*>> {
    override fun apply(item: Any): List<*> {
        return listOf(item)
    }
}
