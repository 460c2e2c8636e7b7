/*
 * Resolves a note id to a NoteItem from the local note DAO, falling back to an "Unknown Note"
 * placeholder when the id is not stored.
 */
package app.glide

import app.algorithm.NoteItem
import app.algorithm.dao.AlgorithmNoteDao
import app.flow.AppConfig
import app.event.Setting
import app.algorithm.sync.NoteFetchGuard

object NoteLookup : Function1<String, NoteItem> {
    override fun invoke(id: String): NoteItem {
        var item = AlgorithmNoteDao.findById(id)
            ?.let { it.toNoteData() }
        if (item == null) {
            // Starts a fetch for the missing note, but this call still returns the placeholder
            // below.
            NoteFetchGuard.fetchNote(id)
        }
        if (item == null) {
            // The placeholder color is the note-color setting, or else the default option color.
            val color = Setting.noteColor.get()
                ?: AppConfig.defaultOptions.color.get()
            item = NoteItem(id, "Unknown Note", "", -1, color)
        }

        return item
    }
}
