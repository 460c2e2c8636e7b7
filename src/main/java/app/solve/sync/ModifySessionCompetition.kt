/*
 * Replaces the competition lists of sessions, keyed by session id, after removing duplicates. Each
 * stored session also gets a new timestamp and a sync status. A remote update of the user's
 * session document is built for each session, but it is subscribed only for paid users, with the
 * subscription kept in userDisposables. Ids with no local session are skipped, and one Unit is
 * always emitted.
 */
package app.solve.sync

import com.milerix.app.box.Session
import app.algorithm.dao.SessionStore
import app.api.UserSessionDocFunction
import app.box.meta.StoreManager
import app.flow.catchErrorWithRetry
import app.flow.updateDataForUser
import app.glide.canSync
import app.migration.SessionManager
import app.model.solve.ModifySessionCompetitionModel
import app.request.CacheBackedRequest
import io.reactivex.Observable

class ModifySessionCompetition(val update: Map<String, List<String>>) : CacheBackedRequest<Unit>() {

    override fun execute(): Observable<Unit> {
        // An entry such as "s1" to ["x", "x", "y"] stores ["x", "y"] on session s1.
        update.entries.forEach { map ->
            map.value.toMutableList().distinct().also { competitions ->
                SessionStore.findById(map.key)?.let { session ->
                    updateDataForUser(ModifySessionCompetitionModel(competitions), UserSessionDocFunction(map.key)).also {
                        if (SessionManager.instance.isPaid) {
                            session.status = 0
                        } else {
                            // For unpaid users the status becomes -1 only when canSync allows it;
                            // otherwise the old status stays.
                            if (session.canSync()) {
                                session.status = -1
                            }
                        }
                        session.timestamp = System.currentTimeMillis()
                        session.competitions = competitions
                        StoreManager.openStore(SessionManager.instance.userId, true).boxFor(Session::class.java).put(session)
                        if (SessionManager.instance.isPaid) {
                            // The built update is subscribed only here, with retry handling.
                            val disposable = it.catchErrorWithRetry().subscribe()
                            SessionManager.instance.userDisposables.add(disposable)
                        }
                    }
                }
            }

        }
        return Observable.just(Unit)
    }
}
