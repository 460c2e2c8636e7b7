package app.ui.items

/**
 * Yields the color wrapper; a null color inside means defaultColor.
 */
object NullableColorSelector : (ItemModel<ColorNull>) -> ColorNull {
    override fun invoke(model: ItemModel<ColorNull>): ColorNull {
        return model.value
    }
}
