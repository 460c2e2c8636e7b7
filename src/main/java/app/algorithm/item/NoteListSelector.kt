/*
 * Picks the notes list out of an ItemNoteListModel for data binding.
 */
package app.algorithm.item

import com.milerix.app.box.AlgorithmNote

internal class NoteListSelector : (ItemNoteListModel) -> List<AlgorithmNote> {
    override fun invoke(model: ItemNoteListModel): List<AlgorithmNote> {
        return model.notes
    }
}
