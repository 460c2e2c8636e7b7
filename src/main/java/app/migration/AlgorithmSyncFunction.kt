/*
 * Removes local algorithm records whose case no longer exists. Records still marked deletable and
 * unsynced also get a server delete request. It then returns the user's cached algorithm updates,
 * and StaleAlgorithmRemover prunes each emitted list by the same rule.
 */
package app.migration

import com.milerix.app.box.AlgorithmData
import app.algorithm.dao.AlgorithmCaseDao
import app.algorithm.dao.AlgorithmDataDao
import app.algorithm.sync.DeleteAlgorithmRequest
import app.algorithm.sync.FetchAlgorithmUpdates
import app.box.meta.KeyedEntity
import app.model.KeyedDataEntry
import app.model.KeyedDataRecord
import app.model.KeyedValue
import io.reactivex.Observable
import io.reactivex.functions.Function

class AlgorithmSyncFunction(private val userId: String) : Function<Any, Observable<*>> {
    override fun apply(it: Any): Observable<*> {
        // The input must be a List of KeyedValue, otherwise the cast throws ClassCastException.
        // Only entries of the two keyed data types are examined, and their data must be
        // AlgorithmData.
        for (entry in it as List<KeyedValue<*>>) {
            if (entry is KeyedDataEntry<*> || entry is KeyedDataRecord<*>) {
                if (AlgorithmCaseDao.findUnique((entry.data as AlgorithmData).caseId) == null) {
                    if ((entry.data as AlgorithmData).allowDelete
                        && !(entry.data as AlgorithmData).isSynced
                    ) {
                        val id = (entry.data as AlgorithmData).sid
                        // The delete runs independently of the returned stream. Its subscription
                        // joins the sync group, so clearing that group on a user change disposes
                        // it.
                        val disposable = DeleteAlgorithmRequest(id)
                            .request()
                            .subscribe()
                        SessionManager.disposablesForSync().add(disposable)
                    }
                    // The local record is removed whether or not a server delete was started.
                    AlgorithmDataDao.remove(entry.data as AlgorithmData)
                }
            }
        }
        return FetchAlgorithmUpdates(userId)
            .observeCache()
            .doOnNext(StaleAlgorithmRemover)
    }
}
