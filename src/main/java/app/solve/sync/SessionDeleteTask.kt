/*
 * Soft-deletes a session together with all of its solves. Each solve and then the session gets a
 * status, an update time and deleted = true, and is put into the user's store. For paid users a
 * delete model is also sent to the server in the background with retry. It then removes the
 * session's "BarRange_" preference and, if this session was selected, selects another. It emits
 * the list of affected solves, or completes empty when no session has that id. itemsOf announces
 * the deletion and adds sync events for the solves.
 */
package app.solve.sync

import com.milerix.app.box.Session
import com.milerix.app.box.Solve
import io.reactivex.Observable
import app.algorithm.dao.SessionStore
import app.algorithm.dao.SolveStore
import app.api.SessionRefFunction
import app.api.UserSolvesRef
import app.box.meta.StoreManager
import app.event.SelectedSessionChanged
import app.event.SessionDeleted
import app.event.SolvesDeleted
import app.glide.buildSyncEvents
import app.glide.canSync
import app.flow.catchErrorWithRetry
import app.flow.bindTo
import app.flow.postEvent
import app.flow.setDataWithRef
import app.flow.setDataForCurrentUser
import app.migration.SessionManager
import app.model.solve.DeleteSessionModel
import app.model.solve.DeleteSolveModel
import app.storage.NoPenalty
import app.event.Setting.SelectedSessionIdSetting
import app.request.CacheBackedRequest

class SessionDeleteTask(private val sessionId: String) : CacheBackedRequest<List<Solve>>() {

    override fun action2(): Observable<List<Solve>> =
            SessionStore.findById(sessionId)?.let {
                val deletedSolves = mutableListOf<Solve>()
                for (solve in SolveStore.findLazyBySession(sessionId)) {
                    val id = solve.sid
                    val data = DeleteSolveModel(id)
                    val ref = UserSolvesRef
                    // The delete request is built for every solve, but it is subscribed only below
                    // and only for paid users.
                    val obs = data.setDataWithRef(ref)

                    val isPaid = SessionManager.isPaid
                    // Status outcomes: free user and canSync gives -1, free user without canSync
                    // leaves the status unchanged, paid user gives 0.
                    if (!isPaid) {
                        if (solve.canSync) {
                            solve.status = -1
                        }
                    } else
                        solve.status = 0

                    solve.updated = System.currentTimeMillis()
                    solve.deleted = true
                    // The store is opened again on each pass with the current
                    // SessionManager.userId, so every put goes to that user's store.
                    val moduleStore = StoreManager.openStore(SessionManager.userId, true)
                    moduleStore.boxFor(Solve::class.java).put(solve)

                    if (SessionManager.isPaid)
                        // The upload is fire-and-forget. Its disposable is tied to
                        // SessionManager.disposables, not to this request's stream, so it can
                        // outlive it.
                        obs.catchErrorWithRetry().subscribe().bindTo(SessionManager.disposables)
                    deletedSolves += solve
                }

                val data = DeleteSessionModel()
                val obs = setDataForCurrentUser(data, SessionRefFunction(sessionId))

                // Same status rule as for the solves, now applied to the session itself.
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
                moduleStore.boxFor(Session::class.java).put(it)

                if (SessionManager.isPaid)
                    obs.catchErrorWithRetry().subscribe().bindTo(SessionManager.disposables)

                val barRangeKey = "BarRange_$sessionId"
                // When no preferences are set, the edit goes to NoPenalty.instance.
                val editor = (SessionManager.preferences ?: NoPenalty.instance).edit()
                editor.editor.remove(barRangeKey)
                editor.editor.apply()

                // select another session when the deleted one was selected
                if (SelectedSessionIdSetting.get() == it.sid) {
                    // Picks the first session from findAllSorted. If that list is empty, the
                    // selection is left as it is and no event is posted.
                    SessionStore.findAllSorted().firstOrNull()?.let { next ->
                        SelectedSessionIdSetting.save(next.sid)
                        SelectedSessionChanged(next).postEvent()
                    }
                }

                Observable.just(deletedSolves)
            } ?: Observable.empty()

    override fun itemsOf(data: List<Solve>): List<Any> {
        val deletedSolves = data
        // The event order is SessionDeleted, then SolvesDeleted with the solve sids, then whatever
        // buildSyncEvents returns for the same solves.
        return listOf(SessionDeleted(sessionId), SolvesDeleted(deletedSolves.map { it.sid })
        ) + deletedSolves.buildSyncEvents()
    }
}
