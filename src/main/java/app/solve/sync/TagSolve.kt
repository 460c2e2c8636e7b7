/*
 * Replaces the tags of a stored solve through SolveAction. The local row gets the new tags, status
 * and update time, and the remote step writes only the id and tags.
 */
package app.solve.sync

import app.api.SolvesCollectionRef
import app.box.meta.StoreManager
import app.event.SolveChanged
import app.flow.setDataWithRef
import app.glide.canSync
import app.migration.UserService
import app.model.solve.ModifySolveTagsModel
import com.milerix.app.box.Solve
import io.objectbox.kotlin.boxFor
import io.reactivex.Observable

class TagSolve(
  solveId: String,
  private val tags: List<String>
) : SolveAction(solveId) {

  override fun applyUpdate(solve: Solve?): Solve? {
    // Order is ignored: ["b","a"] equals ["a","b"] and returns null, but ["a","a"] differs from
    // ["a"].
    if (solve == null || solve.tags.sorted() == tags.sorted()) {
      return null
    }

    // Unpaid users get status -1 only if canSync is true, and paid users get 0.
    if (!UserService.checkPaidEnabled()) {
      if (solve.canSync()) {
        solve.status = -1
      }
    } else {
      solve.status = 0
    }
    solve.updated = System.currentTimeMillis() // refresh update time
    solve.tags = tags
    StoreManager.openStore(UserService.userId, true).boxFor<Solve>().put(solve)

    if (UserService.checkPaidEnabled()) {
    }
    return solve
  }

  override fun listEffects(solve: Solve): List<Any> {
    return listOf(SolveChanged(solve))
  }

  override fun doWhenVip(solve: Solve): Observable<Unit> {
    return ModifySolveTagsModel(id = solve.sid, tags = tags)
        .setDataWithRef(SolvesCollectionRef)
  }

}
