package app.ui.items

/**
 * Picks the label text of a color-picker item.
 */
object TitleSelector : (ItemModel<ColorNull>) -> String {
    override fun invoke(model: ItemModel<ColorNull>): String {
        return model.text
    }
}
