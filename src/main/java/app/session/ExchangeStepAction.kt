/*
 * Handles a pick in a MaterialDialog list by rearranging AlgorithmCatalog.groups and then posting
 * ExportAlgorithmsEvent.
 */
package app.session

import com.afollestad.materialdialogs.MaterialDialog

import app.event.ExportAlgorithmsEvent
import app.feed.rx.EqualToFunction
import app.flow.exchangeIndex
import app.flow.postEvent

// Moves the group at targetIndex to the list position picked in the dialog.
class ExchangeStepAction(private val targetIndex: Int) : Function3<MaterialDialog, Int, CharSequence, Unit> {
    override fun invoke(dialog: MaterialDialog, index: Int, text: CharSequence) {
        // Picking the current position changes nothing and posts no event.
        if (index != targetIndex) {
            // The group is read at targetIndex before the list is replaced, and it is matched by
            // equality rather than by position.
            val updatedGroups = AlgorithmCatalog.groups.exchangeIndex(index, EqualToFunction(AlgorithmCatalog.groups[targetIndex])).toMutableList()
            AlgorithmCatalog.groups = updatedGroups
            postEvent(ExportAlgorithmsEvent.instance)
        }
    }
}
