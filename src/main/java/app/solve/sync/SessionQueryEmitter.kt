package app.solve.sync

import app.box.meta.SessionInfo
import com.milerix.app.box.Session
import io.objectbox.Box
import io.objectbox.query.LazyList
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Emits one lazy list of sessions whose deleted flag is not 0, ordered by created, then completes.
 */
class SessionQueryEmitter<T>(
    val box: Box<Session>
) : ObservableOnSubscribe<LazyList<Session>> {
    override fun subscribe(emitter: ObservableEmitter<LazyList<Session>>) {
        val query = box
            .query()
            .notEqual(SessionInfo.deleted, 0)
            .order(SessionInfo.created, 0)
            .build()

        emitter.onNext(query.findLazy())
        emitter.onComplete()
    }
}
