package app.migration

import app.algorithm.sync.RemoveCaseStatusRequest
import app.algorithm.dao.AlgorithmCaseDao
import app.algorithm.dao.AlgorithmCaseStatusInfo
import app.remote.algorithm.CaseStatusDto
import io.reactivex.functions.Consumer

/**
 * Removes local case statuses whose case is gone; the case is looked up by the status's own id.
 */
object CaseStatusRemover : Consumer<List<CaseStatusDto>> {
    override fun accept(it: List<CaseStatusDto>) {
        for (model in it) {
            val status = AlgorithmCaseStatusInfo.findById(model.getId())
            if (status != null
                && AlgorithmCaseDao.findUnique(status.getId()) == null
            ) {
                // Favorites get no remove request but are still deleted locally.
                if (!status.isFavorite()) {
                    val disposable = RemoveCaseStatusRequest(status.getId())
                        .request()
                        .subscribe()
                    SessionManager.disposablesForSync().add(disposable)
                }
                AlgorithmCaseStatusInfo.remove(status)
            }
        }
    }
}
