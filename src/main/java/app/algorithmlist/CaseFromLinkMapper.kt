/*
 * Looks up the case named by an AlgorithmDataChanged event's caseId and emits one CaseSelected for
 * it, or completes empty when no case is found, so a flatMap drops the miss.
 */
package app.algorithmlist

import app.event.AlgorithmDataChanged
import app.event.CaseSelected
import app.algorithm.dao.AlgorithmCaseDao
import io.reactivex.Observable
import io.reactivex.functions.Function

object CaseFromLinkMapper : Function<AlgorithmDataChanged, Observable<CaseSelected>> {
    override fun apply(event: AlgorithmDataChanged): Observable<CaseSelected> {
        val algorithmCase = AlgorithmCaseDao.findUnique(event.caseId)
        return algorithmCase?.let { Observable.just(CaseSelected(it)) } ?: Observable.empty()
    }
}
