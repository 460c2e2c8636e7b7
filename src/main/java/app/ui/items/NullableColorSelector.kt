/*
 * Selector returning a color row's NullableColor value, whose color may be null.
 */
package app.ui.items

object NullableColorSelector : (ItemModel<NullableColor>) -> NullableColor {
    override fun invoke(model: ItemModel<NullableColor>): NullableColor {
        return model.value
    }
}
