package app.event.catalog

import app.event.CustomCasesChanged
import app.flow.postEvent
import app.session.AlgorithmCatalog
import com.afollestad.materialdialogs.MaterialDialog
import com.milerix.app.box.AlgorithmCase
import com.milerix.app.box.AlgorithmGroup

/**
 * Sort dialog of the session editor: moves the case at index of its group's list to the picked
 * 0-based position, then asks the case list to reload.
 */
class CaseSortListener(
    private val cases: List<AlgorithmCase>,
    private val index: Int,
    private val groupId: String
) : (MaterialDialog, Int, CharSequence) -> Unit {
    override fun invoke(dialog: MaterialDialog, position: Int, text: CharSequence) {
        val sorted = cases.toMutableList()
        sorted.add(position, sorted.removeAt(index))
        AlgorithmCatalog.casesByGroup[groupId] = sorted
        postEvent(CustomCasesChanged)
    }
}

/**
 * Group dialog of the session editor: moves the case from its group to the picked group, appended
 * at the end, then asks the case list to reload. Picking its own group does nothing.
 */
class CaseMoveListener(
    private val groups: List<AlgorithmGroup>,
    private val groupId: String,
    private val caseId: String
) : (MaterialDialog, Int, CharSequence) -> Unit {
    override fun invoke(dialog: MaterialDialog, position: Int, text: CharSequence) {
        val target = groups[position].contentId
        if (target == groupId) return
        val cases = AlgorithmCatalog.casesByGroup[groupId] ?: return
        val case = cases.firstOrNull { it.contentId == caseId } ?: return
        AlgorithmCatalog.casesByGroup[groupId] = cases - case
        case.groupId = target
        AlgorithmCatalog.casesByGroup[target] = (AlgorithmCatalog.casesByGroup[target] ?: listOf()) + case
        postEvent(CustomCasesChanged)
    }
}
