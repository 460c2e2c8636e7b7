/*
 * Observable source that, at each subscription, queries the given Session box for rows with status
 * 0 that are not deleted. It emits the ObjectBox lazy list once and then completes. The query runs
 * anew for every subscriber, and entities in the lazy list are loaded only when accessed.
 */
package app.solve.sync

import com.milerix.app.box.Session
import io.objectbox.Box
import io.objectbox.kotlin.query
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import app.box.meta.SessionInfo

class SolveQueryEmitter(private val solveBox: Box<Session>) : ObservableOnSubscribe<List<Session>> {
    override fun subscribe(emitter: ObservableEmitter<List<Session>>) {
        val items = solveBox.query {
            equal(SessionInfo.status, 0L)
            equal(SessionInfo.deleted, false)
        }.findLazy()
        emitter.onNext(items)
        emitter.onComplete()
    }
}
