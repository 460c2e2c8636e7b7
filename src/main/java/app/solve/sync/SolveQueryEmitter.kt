package app.solve.sync

import com.milerix.app.box.Solve
import io.objectbox.Box
import io.objectbox.kotlin.query
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import app.box.meta.SessionInfo

/**
 * Runs the query once for each subscriber, emits a single list, then completes.
 */
class SolveQueryEmitter(private val solveBox: Box<Solve>) : ObservableOnSubscribe<List<Solve>> {
    override fun subscribe(emitter: ObservableEmitter<List<Solve>>) {
        val items = solveBox.query {
            equal(SessionInfo.status, 0L)
            lessThan(SessionInfo.deleted, 0)
        }.findLazy()
        emitter.onNext(items)
        emitter.onComplete()
    }
}
