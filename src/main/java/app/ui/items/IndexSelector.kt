/*
 * Selector that reads an item's index, which ContentItemAdapter maps to the trailing icon.
 */
package app.ui.items

object IndexSelector : (ItemModel<Any>) -> Int {
    override fun invoke(model: ItemModel<Any>): Int {
        return model.index
    }
}
