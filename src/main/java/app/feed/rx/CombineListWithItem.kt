/*
 * Appends one item to a list and returns a new list: [a, b] with c gives [a, b, c].
 */
package app.feed.rx

import app.store.list.ItemViewModel
import io.reactivex.functions.BiFunction

object CombineListWithItem : BiFunction<List<*>, ItemViewModel<*>, List<*>> {
    override fun apply(list: List<*>, item: ItemViewModel<*>): List<*> {
       return list + item
    }
}
