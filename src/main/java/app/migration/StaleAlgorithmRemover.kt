/*
 * For each incoming algorithm model, removes the matching local record whose case no longer
 * exists. A server delete is started first when the record is deletable and not yet synced. Models
 * with no local record are skipped.
 */
package app.migration

import app.algorithm.dao.AlgorithmCaseDao
import app.algorithm.dao.AlgorithmDataDao
import app.algorithm.sync.DeleteAlgorithmRequest
import app.puzzle.model.AlgorithmModel
import io.reactivex.functions.Consumer

object StaleAlgorithmRemover : Consumer<List<AlgorithmModel>> {
    override fun accept(it: List<AlgorithmModel>) {
        for (model in it) {
            val algorithm = AlgorithmDataDao.findById(model.id)
            if (algorithm != null
                && AlgorithmCaseDao.findUnique(algorithm.caseId) == null
            ) {
                if (algorithm.allowDelete && !algorithm.isSynced) {
                    val disposable = DeleteAlgorithmRequest(algorithm.sid)
                        .request()
                        .subscribe()
                    SessionManager.disposablesForSync().add(disposable)
                }
                // The local record is removed whether or not a server delete was started. The
                // delete subscription stays in the sync group.
                AlgorithmDataDao.remove(algorithm)
            }
        }
    }
}
