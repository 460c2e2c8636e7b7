/*
 * Selector returning a row's label text for ContentItemAdapter's content view.
 */
package app.ui.items

object TextSelector : (ItemModel<Any>) -> String {
    override fun invoke(model: ItemModel<Any>): String {
        return model.text
    }
}
