/*
 * Checks a batch of keyed case statuses and, for record or entry items whose case no longer
 * exists, sends a removal request when the status is not local and passes the status to
 * prepareForPut. It then returns the user's cached case-status stream with CaseStatusRemover run
 * on each emission.
 */
package app.migration

import app.algorithm.dao.AlgorithmCaseDao
import app.algorithm.dao.AlgorithmCaseStatusInfo as AlgorithmCaseStatusDao
import app.algorithm.sync.CaseStatusRequest
import app.algorithm.sync.RemoveCaseStatusRequest
import app.glide.isLocal
import app.model.KeyedDataEntry
import app.model.KeyedDataRecord
import app.model.KeyedValue
import app.util.helpers.CommonHelpers
import com.milerix.app.box.AlgorithmCaseStatus

class StatusBatchMapper(private val userId: String) : io.reactivex.functions.Function<Any, io.reactivex.Observable<*>> {
    override fun apply(input: Any): io.reactivex.Observable<*> {
        val values = input as List<KeyedValue<AlgorithmCaseStatus>>
        for (item in values) {
            if (item is KeyedDataRecord || item is KeyedDataEntry) {
                // The status key is looked up as a case key, so only statuses with no matching
                // case are handled.
                val existingCase = AlgorithmCaseDao.findUnique(item.data!!.key)
                if (existingCase == null) {
                    if (!item.data!!.isLocal) {
                        val caseStatus = RemoveCaseStatusRequest(item.data!!.key)
                        val observable = caseStatus.request().subscribe()
                        SessionManager.instance.let { CommonHelpers.bindObserver(it, observable, "receiver\$0", "disposables", observable) }
                    }
                    AlgorithmCaseStatusDao.prepareForPut(item.data!!)
                }
            }
        }
        // The removals above happen while apply runs, before anyone subscribes to the returned
        // observable.
        return CaseStatusRequest(userId).observeCache().doOnNext(
            CaseStatusRemover)
    }
}
