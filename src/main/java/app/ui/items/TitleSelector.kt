/*
 * Selector returning a color row's label text for its title view.
 */
package app.ui.items

object TitleSelector : (ItemModel<NullableColor>) -> String {
    override fun invoke(model: ItemModel<NullableColor>): String {
        return model.text
    }
}
