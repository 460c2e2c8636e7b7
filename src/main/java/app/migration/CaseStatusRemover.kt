/*
 * For each incoming case status, removes the locally stored status whose case is gone. A server
 * removal is requested first unless the status is a favorite. Ids with no stored status are
 * skipped.
 */
package app.migration

import app.algorithm.sync.RemoveCaseStatusRequest
import app.algorithm.dao.AlgorithmCaseDao
import app.algorithm.dao.AlgorithmCaseStatusInfo
import app.puzzle.model.CaseStatusModel
import io.reactivex.functions.Consumer

object CaseStatusRemover : Consumer<List<CaseStatusModel>> {
    override fun accept(it: List<CaseStatusModel>) {
        for (model in it) {
            val status = AlgorithmCaseStatusInfo.findById(model.id)
            if (status != null
                && AlgorithmCaseDao.findUnique(status.key) == null
            ) {
                // Favorite statuses are dropped only locally, and no remove request is sent for
                // them.
                if (!status.favorite) {
                    val disposable = RemoveCaseStatusRequest(status.key)
                        .request()
                        .subscribe()
                    SessionManager.disposablesForSync().add(disposable)
                }
                AlgorithmCaseStatusInfo.remove(status)
            }
        }
    }
}
