/*
 * Integer setting item that opens a list dialog of choices. The chosen index is looked up in
 * choices(), saved to prefs, and emitted as SetValue. After that, every entry in items() posts its
 * event.
 */
package app.ui.items

import android.content.Context
import androidx.annotation.StringRes
import app.event.Setting
import app.event.SetValue
import app.flow.listDialogObservable
import app.flow.getStringRes
import app.flow.postEvent
import app.store2.Mutation
import io.reactivex.Observable

/**
 * The initial value is read from prefs once, at construction.
 */
abstract class ListPickerItem(
    @field:StringRes private val selected: Int,
    private val prefs: Setting<Int>
) : IntegerValueItem(
    selected.getStringRes(),
    prefs.get(),
    0
) {

    /**
     * The selection is an index into choices(), and choices() is called again for each lookup.
     */
    override fun observeEvents(context: Context): Observable<Mutation> = listDialogObservable(
        context,
        selected,
        choices().map { value -> value.toString() }
    )
        .map { selection ->
            prefs.set(choices().get(selection))
            SetValue(choices().get(selection))
        }
        .doOnNext {
            // Posting runs after the preference is saved, because doOnNext follows the map.
            items().forEach { item ->
                item.postEvent()
            }
        }.map(IdentityMapper)

    /**
     * By default items() returns events(), which is empty, so nothing is posted.
     */
    open fun items(): List<Any> = events()

    open fun events(): List<Any> = emptyList()

    abstract fun choices(): List<Int>
}
