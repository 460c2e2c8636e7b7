/*
 * Sets the chosen option of one algorithm case through three CaseStatusTask hooks.
 * createCaseOperation sends a ModifyCaseSelected update to that case's user-status reference,
 * applyToStatus copies the value onto the local AlgorithmCaseStatus, and itemsOf reports the
 * change.
 */
package app.algorithm.sync

import app.api.UserStatusRef
import app.box.meta.AlgorithmCaseInfo
import app.box.meta.StoreManager
import app.event.AlgorithmCaseSelectedChanged
import app.flow.updateDataForUser
import app.migration.SessionManager
import app.puzzle.model.ModifyCaseSelected
import com.milerix.app.box.AlgorithmCase
import com.milerix.app.box.AlgorithmCaseStatus
import io.objectbox.kotlin.boxFor
import io.objectbox.kotlin.query
import io.reactivex.Observable

class SelectCaseOption(caseId: String, private val selected: String) :
    CaseStatusTask(caseId) {

    override fun createCaseOperation(): Observable<Unit> {
        return updateDataForUser(ModifyCaseSelected(caseId, selected),
        UserStatusRef(caseId))
    }

    override fun itemsOf(data: Unit): List<Any> {
        val case = StoreManager.openStore(SessionManager.userId, true).boxFor<AlgorithmCase>()
            .query { equal(AlgorithmCaseInfo.sidProperty, caseId) }.findFirst()
        // If no local AlgorithmCase has this sid, no AlgorithmCaseSelectedChanged event is
        // produced.
        return case?.let {
            listOf(AlgorithmCaseSelectedChanged(case))
        } ?: emptyList()
    }

    override fun applyToStatus(status: AlgorithmCaseStatus) {
        status.selected = selected
    }
}
