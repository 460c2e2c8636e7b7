package app.feed.rx

import app.store.list.ItemViewModel
import io.reactivex.functions.BiFunction

object CombineListWithItem : BiFunction<List<*>, ItemViewModel<*>, Any> {
    override fun apply(list: List<*>, item: ItemViewModel<*>): Any {
       // Returns a new list with item appended; the input list is left unchanged.
       return list + item
    }
}
