/*
 * Base for edits to one stored solve. action looks the solve up by solveId and lets applyUpdate
 * change and store it. It then posts the events from listEffects. For paid users whose solve
 * canSync, it starts doWhenVip in the background with retry.
 */
package app.solve.sync

import app.algorithm.dao.SolveStore
import app.flow.catchErrorWithRetry
import app.flow.disposedBy
import app.flow.postEvent
import app.glide.canSync
import app.migration.UserService
import app.request.CacheBackedRequest
import com.milerix.app.box.Solve
import io.reactivex.Observable

abstract class SolveAction(
  protected val solveId: String
) : CacheBackedRequest<Solve>() {

  override fun action(): Observable<Solve> {
    // When applyUpdate returns null, including for a missing solve, the request ends with no
    // emission and no events.
    val solve = applyUpdate(SolveStore.findById(solveId))
        ?: return Observable.empty()
    return Observable.just(solve)
        .doOnNext { data ->
          listEffects(data).forEach { event -> postEvent(event) }
        }
        .doOnNext {
          // Only VIP users sync the change to the remote store
          if (UserService.checkPaidEnabled() && it.canSync()) {
            doWhenVip(it)
                .catchErrorWithRetry(false)
                .subscribe()
                .disposedBy(UserService.userDisposables)
          }
        }
  }

  abstract fun applyUpdate(solve: Solve?): Solve?

  abstract fun listEffects(solve: Solve): List<Any>

  abstract fun doWhenVip(solve: Solve): Observable<Unit>

}
