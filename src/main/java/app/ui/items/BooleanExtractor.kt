/*
 * Reads the boolean value out of an item model for data binding.
 */
package app.ui.items

object BooleanExtractor : (ItemModel<Boolean>) -> Boolean {
    override fun invoke(model: ItemModel<Boolean>): Boolean {
        return model.value
    }
}
