/*
 * Adds a VIP-gated colour row for the arrow colour, seeded from the cached ThemeColor.Arrow value.
 * Picker mutations pass through the VIP check and then a saver that writes any picked colour back
 * to the same cache.
 */
package app.ui.items2

import android.content.Context
import app.cube.base.ThemeColor
import app.cube.base.*
import app.event.SetValue
import app.flow.getStringRes
import app.post.images.checkVipVerifyObservable
import app.store2.Mutation
import app.ui.items.ColorPickerItem
import app.ui.items.NullableColor
import com.milerix.app.R
import io.reactivex.Observable
import io.reactivex.functions.Consumer

class ArrowColorItem : ColorPickerItem(R.string.arrow_color.getStringRes(), ThemeColor.Arrow.getCachedColor()) {

    /**
     * The picker's events are subscribed only after the VIP check observable emits; each emission
     * starts a fresh subscription through flatMap.
     */
    override fun observeEvents(context: Context): Observable<Mutation> {
        return context.checkVipVerifyObservable(R.string.set_more_color.getStringRes())
                .flatMap { super.observeEvents(context) }
                .doOnNext(ArrowColorSaver)
    }

    // Stores the picked color once a value has been set
    private object ArrowColorSaver : Consumer<Mutation> {
        override fun accept(mutation: Mutation) {
            when (mutation) {
                is SetValue<*> -> {
                    val value = mutation.value
                    if (value is NullableColor) {
                        // Only a non-null colour inside a SetValue is cached; other mutations pass
                        // through untouched.
                        value.color?.also(ThemeColor.Arrow::setCachedColor)
                    }
                }
            }
        }
    }
}
