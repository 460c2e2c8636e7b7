/*
 * Posts a ClickNoteAlgorithm event carrying the note, leaving handling to whatever listens for it.
 */
package app.algorithm.item

import app.event.ClickNoteAlgorithm
import app.flow.postEvent
import com.milerix.app.box.AlgorithmNote

internal class NoteClickAction(private val note: AlgorithmNote) : () -> Unit {
    override fun invoke() {
        postEvent(ClickNoteAlgorithm(note))
    }
}
