package app.algorithm.item

import app.store.list.ItemViewModel

/**
 * The list item of one editor row; its state is the row it was made with.
 */
open class AlgorithmEditViewModel(val model: ItemEditAlgorithmModel) : ItemViewModel<ItemEditAlgorithmModel>() {
    override val state get() = model

    // The id of the algorithm the row shows
    val id: String
        get() = model.id
}
