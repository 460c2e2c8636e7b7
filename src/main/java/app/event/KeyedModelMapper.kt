/*
 * Rx function that maps an integer index to the source adapter's item at that index, reading the
 * items again on each call.
 */
package app.event

import app.store.list.ItemAdapter
import app.store.list.ItemViewModel
import app.store2.ViewModelState
import io.reactivex.functions.Function

class KeyedModelMapper(val source: ItemAdapter): Function<Int, ItemViewModel<out ViewModelState>> {
    override fun apply(t: Int): ItemViewModel<out ViewModelState> {
        return source.items[t]
    }
}
