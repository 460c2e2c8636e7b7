/*
 * Adds a VIP-gated colour row for the default colour, seeded from
 * ThemeColor.GreyTheme.resolveColor(). Picker mutations pass through the VIP check, then a saver
 * that caches any picked colour in ThemeColor.GreyTheme.
 */
package app.ui.items2

import android.content.Context
import app.cube.base.ThemeColor
import app.event.SetValue
import app.flow.getStringRes
import app.post.images.checkVipVerifyObservable
import app.store2.Mutation
import app.ui.items.ColorPickerItem
import app.ui.items.NullableColor
import com.milerix.app.R
import io.reactivex.Observable
import io.reactivex.functions.Consumer

class DefaultColorItem : ColorPickerItem(R.string.default_color.getStringRes(), ThemeColor.GreyTheme.resolveColor()) {

    override fun observeEvents(context: Context): Observable<Mutation> {
        // Picker events start only after the VIP check emits; doOnNext runs the saver before each
        // mutation goes downstream.
        return context.checkVipVerifyObservable(R.string.set_more_color.getStringRes())
                .flatMap { super.observeEvents(context) }
                .doOnNext(DefaultColorSaver)
    }

    // Stores the picked color once a value has been set
    private object DefaultColorSaver : Consumer<Mutation> {
        override fun accept(mutation: Mutation) {
            when (mutation) {
                is SetValue<*> -> {
                    val value = mutation.value
                    if (value is NullableColor) {
                        // Only a non-null colour from a SetValue is cached, and all mutations
                        // continue unchanged.
                        value.color?.also(ThemeColor.GreyTheme::setCachedColor)
                    }
                }
            }
        }
    }
}
