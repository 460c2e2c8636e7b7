/*
 * Wraps a list of item view models in an ItemList.
 */
package app.feed.rx

import app.store.list.ItemList
import app.store.list.ItemViewModel

object ToModelFunction : Function1<List<ItemViewModel<*>>, ItemList> {
    override fun invoke(list: List<ItemViewModel<*>>): ItemList {
        return ItemList(list)
    }
}
