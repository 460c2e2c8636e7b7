/*
 * Adds a VIP-gated colour row for the side colour, seeded from the cached ThemeColor.Side value.
 * Picker mutations pass through the VIP check, then a saver that caches any picked colour and then
 * posts a StartEvent.
 */
package app.ui.items2

import android.content.Context
import app.cube.base.ThemeColor
import app.cube.base.*
import app.event.SetValue
import app.event.StartEvent
import app.flow.getStringRes
import app.flow.postEvent
import app.post.images.checkVipVerifyObservable
import app.store2.Mutation
import app.ui.items.ColorPickerItem
import app.ui.items.NullableColor
import com.milerix.app.R
import io.reactivex.Observable
import io.reactivex.functions.Consumer

class SideColorItem : ColorPickerItem(
        title = R.string.side_color.getStringRes(),
        color = ThemeColor.Side.getCachedColor()
) {

    override fun observeEvents(context: Context): Observable<Mutation> {
        // Picker events are subscribed only once the VIP check observable emits, and each mutation
        // reaches the saver before moving downstream.
        return context.checkVipVerifyObservable(R.string.set_more_color.getStringRes())
                .flatMap { super.observeEvents(context) }
                .doOnNext(SideColorSaver)
    }

    // Stores the picked color and notifies listeners once a value has been set
    private object SideColorSaver : Consumer<Mutation> {
        override fun accept(mutation: Mutation) {
            when (mutation) {
                is SetValue<*> -> {
                    val value = mutation.value
                    if (value is NullableColor) {
                        // StartEvent is posted only when a non-null colour was picked, and only
                        // after it has been cached.
                        value.color?.let {
                            ThemeColor.Side.setCachedColor(it)
                            StartEvent.postEvent()
                        }
                    }
                }
            }
        }
    }
}
