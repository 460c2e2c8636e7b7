package app.ui.items

/**
 * Picks the index that selects the trailing icon of color rows.
 */
object PositionSelector : (ItemModel<ColorNull>) -> Int {
    override fun invoke(model: ItemModel<ColorNull>): Int {
        return model.index
    }
}
