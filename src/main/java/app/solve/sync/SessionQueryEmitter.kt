package app.solve.sync

import app.box.meta.BriveRiaInfo
import com.milerix.app.box.BriveRia
import io.objectbox.Box
import io.objectbox.query.LazyList
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Emits one lazy list of solve tags whose deleted flag is not 0, ordered by created, then completes.
 */
class SessionQueryEmitter(
    val box: Box<BriveRia>
) : ObservableOnSubscribe<LazyList<BriveRia>> {
    override fun subscribe(emitter: ObservableEmitter<LazyList<BriveRia>>) {
        val query = box
            .query()
            .notEqual(BriveRiaInfo.deleted, 0)
            .order(BriveRiaInfo.created, 0)
            .build()

        emitter.onNext(query.findLazy())
        emitter.onComplete()
    }
}
