/*
 * Dialog list callback that moves a case into the group chosen by index. It updates the case's
 * groupId and AlgorithmCatalog's in-memory maps, then posts CustomCaseGroupUpdated.
 */
package app.session

import app.event.CustomCaseGroupUpdated
import app.flow.postEvent
import com.milerix.app.box.AlgorithmGroup

class CaseMoveCallback(
        private val groups: List<AlgorithmGroup>,
        private val groupId: String,
        private val caseId: String,
    ) : ((com.afollestad.materialdialogs.MaterialDialog, Int, CharSequence) -> Unit) {
        override fun invoke(
            dia: com.afollestad.materialdialogs.MaterialDialog, which: Int, text: CharSequence,
        ) {
            // which indexes groups directly, so the dialog items must be in the same order as
            // groups; get throws when which is out of range.
            val group = groups.get(which)

            val ac = AlgorithmCatalog.findCase(groupId, caseId)
            // Nothing happens if the case is not found or the chosen group is the one it is
            // already in.
            if (ac != null) {
                // make sure they are not the same
                if (group.contentId != groupId) {
                    // now move it
                    ac.groupId = group.contentId
                    // Stored again under its id after groupId has changed.
                    AlgorithmCatalog.casesById.put(ac.contentId, ac)

                    // remove from old
                    AlgorithmCatalog.casesByGroup.put(
                        groupId, AlgorithmCatalog.casesByGroup.get(groupId)
                            ?.filter { it.contentId != caseId } ?: emptyList()
                    )

                    // add it to new
                    AlgorithmCatalog.casesByGroup.put(
                        group.contentId,
                        AlgorithmCatalog.casesByGroup.get(group.contentId).orEmpty() + ac
                    )

                    // update list
                    CustomCaseGroupUpdated(ac).postEvent()
                }
            }
        }
    }
