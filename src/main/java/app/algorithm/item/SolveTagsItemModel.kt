/*
 * Wraps the note list once at construction and returns that wrapper as the row's initial model.
 */
package app.algorithm.item

import app.store.list.ItemViewModel
import app.store2.ViewModelState
import com.milerix.app.box.AlgorithmNote

class SolveTagsItemModel(list: List<AlgorithmNote>) : ItemViewModel<ItemNoteListModel>() {
    val items = ItemNoteListModel(list)

    override fun initialModel(): ItemNoteListModel = items
}
