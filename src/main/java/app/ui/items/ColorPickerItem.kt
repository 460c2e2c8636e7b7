/*
 * View model for a nullable color setting. Observing its events opens a color dialog, and each
 * picked color becomes a SetValue mutation.
 */
package app.ui.items

import android.content.Context
import app.glide.showColorDialog
import app.store2.Mutation
import app.theme.ThemeManager
import io.reactivex.Observable

open class ColorPickerItem : ItemViewModel<NullableColor> {
    val defaultColor: Int

    /**
     * defaultColor is read from ThemeManager when the item is built, so a later theme change does
     * not alter it.
     */
    constructor(
        id: String,
        content: String,
        value: NullableColor,
        defaultColor: Int = ThemeManager.theme.primaryTextColor
    ) : super(id, content, value, 0) {
        this.defaultColor = defaultColor
    }

    /**
     * Convenience form with an empty id; a null color is wrapped as NullableColor(null).
     */
    constructor(
        title: String,
        color: Int?,
        defaultColor: Int = ThemeManager.theme.primaryTextColor
    ) : super("", title, NullableColor(color), 0) {
        this.defaultColor = defaultColor
    }

    override fun observeEvents(context: Context): Observable<Mutation> {
        // The dialog is shown only when the stream is subscribed, once per subscription. Each pick
        // emits a value, and dismissing the dialog completes the stream.
        return Observable.create<NullableColor> { e ->

            showColorDialog(context) { value ->
                e.onNext(NullableColor(value))
            }.setOnDismissListener {
                e.onComplete()
            }
        }.map(ColorValueMapper)
    }
}
