/*
 * Soft-deletes the solves whose ids are given and emits those that were found. With a sessionId,
 * nothing happens unless that session exists. Without one, each found solve's own sessionId is
 * recorded instead. Each solve gets the same status, timestamp, deleted-flag, local save and
 * paid-only background delete as the other delete tasks. Ids with no matching solve are skipped
 * silently.
 */
package app.solve.sync

import com.milerix.app.box.Solve
import io.reactivex.Observable
import app.algorithm.dao.SessionStore
import app.algorithm.dao.SolveStore
import app.api.UserSolvesRef
import app.box.meta.StoreManager
import app.event.SolvesDeleted
import app.glide.buildSyncEvents
import app.glide.canSync
import app.flow.catchErrorWithRetry
import app.flow.bindTo
import app.flow.setDataWithRef
import app.migration.SessionManager
import app.model.solve.DeleteSolveModel
import app.request.CacheBackedRequest

class SolveIdsSync(private val sessionId: String?, private val solveIds: List<String>)
    : CacheBackedRequest<List<Solve>>() {

    /**
     * Kept across calls to action2 and never cleared here, and as a set it holds each session id
     * only once.
     */
    private val sessionIds = mutableSetOf<String?>()

    override fun action2(): Observable<List<Solve>> =
            sessionId?.let { id ->
                SessionStore.findById(id)?.let {
                    sessionIds += sessionId
                    val ids = mutableListOf<Solve>()
                    // Duplicate ids are looked up again and added again, so they appear twice in
                    // the emitted list.
                    for (solveId in solveIds) {
                        val item = SolveStore.findById(solveId)
                        if (item != null)
                            ids += item
                    }

                    for (solve in ids)
                        solve.let {
                            val solveId = it.sid
                            val data = DeleteSolveModel(solveId)
                            val ref = UserSolvesRef
                            val obs = data.setDataWithRef(ref)

                            val isPaid = SessionManager.isPaid
                            // Free user and canSync gives -1, free user without canSync keeps the
                            // old status, paid user gives 0.
                            if (!isPaid) {
                                if (it.canSync) {
                                    it.status = -1
                                }
                            } else
                                it.status = 0

                            it.updated = System.currentTimeMillis()
                            it.deleted = true
                            val moduleStore = StoreManager.openStore(SessionManager.userId, true)
                            moduleStore.boxFor(Solve::class.java).put(it)

                            if (SessionManager.isPaid)
                                obs.catchErrorWithRetry().subscribe().bindTo(SessionManager.disposables)
                        }
                    Observable.just(ids)
                } ?: Observable.empty()
            } ?: let {
                val ids = mutableListOf<Solve>()
                for (solveId in solveIds) {
                    val item = SolveStore.findById(solveId)
                    if (item != null)
                        ids += item
                }

                for (solve in ids)
                    solve.let {
                        // Solves from several sessions can be deleted in one call, and each of
                        // their session ids is recorded.
                        sessionIds += it.sessionId
                        val id = it.sid
                        val data = DeleteSolveModel(id)
                        val ref = UserSolvesRef
                        val obs = data.setDataWithRef(ref)

                        val isPaid = SessionManager.isPaid
                        if (!isPaid) {
                            if (it.canSync) {
                                it.status = -1
                            }
                        } else
                            it.status = 0

                        it.updated = System.currentTimeMillis()
                        it.deleted = true

                        val moduleStore = StoreManager.openStore(SessionManager.userId, true)
                        moduleStore.boxFor(Solve::class.java).put(it)

                        if (SessionManager.isPaid)
                            obs.catchErrorWithRetry().subscribe().bindTo(SessionManager.disposables)
                    }
                Observable.just(ids)
            }

    override fun itemsOf(data: List<Solve>): List<Any> {
        val deletedSolves = data
        return listOf(SolvesDeleted(deletedSolves.map { it.sid })
        ) + deletedSolves.buildSyncEvents()
    }
}
