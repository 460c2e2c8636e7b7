/*
 * Adds a VIP-gated colour row for the algorithm text colour, seeded from
 * ThemeColor.Algorithm.resolveColor(). The picker's own events flow through the VIP check first,
 * and each resulting mutation passes through a saver that caches any picked colour.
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

class AlgorithmColorItem : ColorPickerItem(
        title = R.string.algorithm_text_color.getStringRes(),
        color = ThemeColor.Algorithm.resolveColor()
) {

    /**
     * flatMap subscribes to the picker's events only after the VIP check observable emits, once
     * per emission; if it never emits, no picker mutations reach the caller.
     */
    override fun observeEvents(context: Context): Observable<Mutation> {
        return context.checkVipVerifyObservable(R.string.set_more_color.getStringRes())
                .flatMap { super.observeEvents(context) }
                .doOnNext(AlgorithmColorSaver)
    }

    // Stores the picked color once a value has been set
    private object AlgorithmColorSaver : Consumer<Mutation> {
        override fun accept(mutation: Mutation) {
            when (mutation) {
                is SetValue<*> -> {
                    val value = mutation.value
                    if (value is NullableColor) {
                        // A SetValue carrying a null colour stores nothing, and every mutation
                        // still flows on unchanged because doOnNext only observes it.
                        value.color?.also(ThemeColor.Algorithm::setCachedColor)
                    }
                }
            }
        }
    }
}
