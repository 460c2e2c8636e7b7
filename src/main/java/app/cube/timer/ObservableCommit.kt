package app.cube.timer

import app.flow.disposedBy
import app.migration.SessionManager
import io.reactivex.Observable

/**
 * Runs a background change (such as a new timer background) without waiting for it; the
 * subscription is kept with the signed-in user's other work.
 */
fun <T> Observable<T>.commit() {
    subscribe().disposedBy(SessionManager.disposables)
}
