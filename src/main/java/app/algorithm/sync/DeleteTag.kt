/*
 * Deletes the locally stored algorithm tag whose sid equals id, but only if no stored algorithm
 * data still references that id. Otherwise it posts a failure toast and completes without
 * emitting. On success the single emitted Unit is turned by itemsOf into an AlgorithmTagDeleted
 * event carrying the same id.
 */
package app.algorithm.sync

import app.algorithm.dao.AlgorithmTagDao
import app.box.meta.AlgorithmData_
import app.box.meta.AlgorithmTag_
import app.box.meta.StoreManager
import app.event.AlgorithmTagDeleted
import app.flow.*
import app.migration.SessionManager
import app.request.CacheBackedRequest
import app.storage.FailedToast
import com.milerix.app.R
import com.milerix.app.box.AlgorithmData
import com.milerix.app.box.AlgorithmTag
import io.objectbox.kotlin.boxFor
import io.reactivex.Observable

class DeleteTag(
        private val id: String
) : CacheBackedRequest<Unit>() {
    override fun action2(): Observable<Unit> {
        val userId = SessionManager.userId
        // findFirst yields null when no tag has this sid, which leads to the silent empty
        // completion in the else branch.
        val tag = StoreManager.openStore(userId, true).boxFor<AlgorithmTag>().query()
                .equal(AlgorithmTag_.sid, id)
                .build()
                .findFirst()
        if (tag != null) {
            // Counts every stored AlgorithmData whose tags field contains the id. A count of one
            // or more blocks the delete.
            val algs = StoreManager.openStore(userId, true).boxFor<AlgorithmData>().query()
                    .contains(AlgorithmData_.tags, id)
                    .build()
                    .count()
            if (algs > 0) {
                postEvent(FailedToast(getStringRes(R.string.delete_failed_algorithm_contain_tag)))
                // Completes with no item, so nothing reaches itemsOf and no deleted event is
                // produced.
                return Observable.empty()
            } else {
                AlgorithmTagDao.remove(tag)
            }
        } else {
            // An unknown id also completes empty, but unlike the blocked case it shows no toast.
            return Observable.empty()
        }
        return Observable.just(Unit)
    }

    override fun itemsOf(data: Unit): List<Any> {
        return listOf(AlgorithmTagDeleted(id))
    }
}
