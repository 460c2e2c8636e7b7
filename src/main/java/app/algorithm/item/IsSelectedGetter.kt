/*
 * Reads an edit row's selected flag, for use as a data selector.
 */
package app.algorithm.item

object IsSelectedGetter : (ItemEditAlgorithmModel) -> Boolean {
    override fun invoke(model: ItemEditAlgorithmModel) = model.selected
}
