package app.feed.rx

import app.store.list.ItemViewModel
import io.reactivex.functions.Function

object ToSingleFunction : Function<ItemViewModel<*>, Any> {
    override fun apply(item: ItemViewModel<*>): Any {
        // Wraps one item as a one-element list: item becomes [item].
        return listOf(item)
    }
}
