/*
 * Selector reading a color row's index, which chooses its trailing icon.
 */
package app.ui.items

object PositionSelector : (ItemModel<NullableColor>) -> Int {
    override fun invoke(model: ItemModel<NullableColor>): Int {
        return model.index
    }
}
