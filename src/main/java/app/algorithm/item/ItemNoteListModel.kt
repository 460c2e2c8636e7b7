/*
 * View model state holding a list item's notes, read by NoteListSelector.
 */
package app.algorithm.item

import app.store2.ViewModelState
import com.milerix.app.box.AlgorithmNote

data class ItemNoteListModel(val notes: List<AlgorithmNote>) : ViewModelState
