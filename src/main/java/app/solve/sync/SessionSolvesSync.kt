/*
 * Clears a session by soft-deleting all of its solves while leaving the session row itself alone.
 * Each solve gets the same status, timestamp, deleted-flag and local-save treatment as in a
 * session delete. Paid users also get a background remote delete with retry. It emits the affected
 * solves, or completes empty when the session id is not found.
 */
package app.solve.sync

import com.milerix.app.box.Solve
import io.reactivex.Observable
import app.algorithm.dao.SessionStore
import app.algorithm.dao.SolveStore
import app.api.UserSolvesRef
import app.box.meta.StoreManager
import app.event.SessionCleared
import app.event.SolvesDeleted
import app.glide.buildSyncEvents
import app.glide.canSync
import app.flow.catchErrorWithRetry
import app.flow.bindTo
import app.flow.setDataWithRef
import app.migration.SessionManager
import app.model.solve.DeleteSolveModel
import app.request.CacheBackedRequest

class SessionSolvesSync(private val sessionId: String) : CacheBackedRequest<List<Solve>>() {
    override fun action2(): Observable<List<Solve>> =
            if (SessionStore.findById(sessionId) != null) {
                val deletedSolves = mutableListOf<Solve>()
                for (solve in SolveStore.findLazyBySession(sessionId)) {
                    val id = solve.sid
                    val data = DeleteSolveModel(id)
                    val ref = UserSolvesRef
                    val obs = data.setDataWithRef(ref)

                    val isPaid = SessionManager.isPaid
                    // Free user and canSync gives -1, free user without canSync keeps the old
                    // status, paid user gives 0.
                    if (!isPaid) {
                        if (solve.canSync) {
                            solve.status = -1
                        }
                    } else
                        solve.status = 0

                    solve.updated = System.currentTimeMillis()
                    solve.deleted = true
                    val moduleStore = StoreManager.openStore(SessionManager.userId, true)
                    moduleStore.boxFor(Solve::class.java).put(solve)

                    if (SessionManager.isPaid)
                        obs.catchErrorWithRetry().subscribe().bindTo(SessionManager.disposables)
                    deletedSolves += solve
                }
                Observable.just(deletedSolves)
            } else
                Observable.empty()

    override fun itemsOf(data: List<Solve>): List<Any> {
        val deletedSolves = data
        // Unlike a session delete, SolvesDeleted comes first here, followed by SessionCleared.
        return listOf(SolvesDeleted(deletedSolves.map { it.sid }), SessionCleared(sessionId)) + deletedSolves.buildSyncEvents()
    }
}
