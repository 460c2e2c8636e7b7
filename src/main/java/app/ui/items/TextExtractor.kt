/*
 * Reads the content string from an ItemTextModel for text binding.
 */
package app.ui.items

object TextExtractor : (ItemTextModel) -> String {
    override fun invoke(model: ItemTextModel): String {
        return model.content
    }
}
