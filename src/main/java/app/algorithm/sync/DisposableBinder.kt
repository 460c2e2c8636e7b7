package app.algorithm.sync

import app.migration.SessionManager
import io.reactivex.disposables.Disposable

/**
 * Ties the subscription to the signed-in user's disposables, so it is cleared with them.
 */
fun Disposable.bindObserver(manager: SessionManager) {
    manager.disposables.add(this)
}
