/*
 * Stores the sort order as a one-based integer: the dialog's zero-based choice is shifted up by
 * one and formatValue shifts it back, so value 1 shows New and 4 shows Worst.
 */
package app.solve.input.option

import android.content.Context
import app.event.SetValue
import app.flow.getStringRes
import app.flow.listDialogObservable
import app.store2.ValueAction
import app.ui.items.IntegerValueItem
import com.milerix.app.R
import io.reactivex.Observable
import io.reactivex.functions.Function

class SortByItem(v: Int) : IntegerValueItem(getStringRes(R.string.sort_by), v, 0) {
    private val sortOptions = listOf("New", "Old", "Best", "Worst")
    object SortIndexMapper : Function<Int, ValueAction> {
        override fun apply(it: Int): ValueAction = SetValue(it + 1)
    }

    override fun observeEvents(c: Context): Observable<ValueAction> {
        return listDialogObservable(c, R.string.sort_by, sortOptions).map(SortIndexMapper)
    }

    override fun formatValue(value: Int): String {
        // Values outside 1..4 throw IndexOutOfBoundsException.
        return sortOptions[value - 1]
    }
}
