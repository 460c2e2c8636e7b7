/*
 * On each subscribe, queries solves whose deleted field is not 0, oldest created first, emits the
 * result as one lazy list that reads entities on access, then completes.
 */
package app.solve.sync

import app.box.meta.SolveInfo
import com.milerix.app.box.Solve
import io.objectbox.Box
import io.objectbox.query.LazyList
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class SolveListEmitter(
    val box: Box<Solve>
) : ObservableOnSubscribe<LazyList<Solve>> {
    override fun subscribe(emitter: ObservableEmitter<LazyList<Solve>>) {
        val query = box
            .query()
            .notEqual(SolveInfo.deleted, 0)
            .order(SolveInfo.created, 0)
            .build()

        emitter.onNext(query.findLazy())
        emitter.onComplete()
    }
}
