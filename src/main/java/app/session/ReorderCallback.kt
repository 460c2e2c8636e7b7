/*
 * Dialog callback that moves the case at index to the chosen position in a group's cached case
 * list, then posts DefaultSingletonB.
 */
package app.session

import app.event.DefaultSingletonB
import app.feed.rx.EqualToFunction
import app.flow.exchangeIndex
import app.flow.postEvent
import com.milerix.app.box.AlgorithmCase

class ReorderCallback(
        private val list: List<AlgorithmCase>,
        private val index: Int?,
        private val groupId: String,
    ) : ((com.afollestad.materialdialogs.MaterialDialog, Int, CharSequence) -> Unit) {
        override fun invoke(dialog: com.afollestad.materialdialogs.MaterialDialog, which: Int, text: CharSequence) {
            // Picking the current position does nothing; otherwise index must be non-null, or the
            // !! throws.
            if (which != index) {
                // the case at the old position
                val selected = list.get(index!!)

                // EqualToFunction identifies the selected case for exchangeIndex, and the returned
                // list replaces the group's cached list.
                AlgorithmCatalog.casesByGroup.put(groupId, list.exchangeIndex(which, EqualToFunction(selected)))

                DefaultSingletonB.postEvent()
            }
        }
    }
