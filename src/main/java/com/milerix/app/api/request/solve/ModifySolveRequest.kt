package com.milerix.app.api.request.solve

import app.api.SolvesCollectionRef
import app.box.meta.StoreManager
import app.event.SolveChanged
import app.flow.setDataWithRef
import app.glide.buildSolveEvents
import app.glide.canSync
import app.migration.SessionManager as UserService
import app.model.solve.ModifySolveModel
import app.solve.sync.SolveAction
import com.milerix.app.box.ListEmptyConverter
import com.milerix.app.box.Solve
import io.objectbox.kotlin.boxFor
import io.reactivex.Observable

/**
 * Saves what the solve detail page edits, all at once: the penalty, the remark, the tag ids and the
 * solutions. Like the single-field updates, nothing is stored or posted when nothing changed.
 */
class ModifySolveRequest(
  id: String,
  private val penalty: Int,
  private val remark: String,
  private val tags: List<String>,
  private val solutions: List<String>
) : SolveAction(id) {

  override fun applyUpdate(solve: Solve?): Solve? {
    if (solve == null) {
      return null
    }
    // Solutions are stored as one text, as ListEmptyConverter writes them.
    val solutionsText = ListEmptyConverter().convertToDatabaseValue(solutions)
    if (solve.penalty == penalty && solve.remark == remark && solve.tags == tags && solve.solutions == solutionsText) {
      return null
    }

    // Non-paid users only mark a syncable solve -1. Paid users reset it to 0.
    if (!UserService.checkPaidEnabled()) {
      if (solve.canSync()) {
        solve.status = -1
      }
    } else {
      solve.status = 0
    }
    // a +2 penalty adds two seconds to the time, leaving it removes them again, as the seconds row
    // showed it
    if (solve.penalty != penalty) {
      if (penalty == 1) {
        solve.time += 2000
      } else if (solve.penalty == 1) {
        solve.time -= 2000
      }
      solve.penalty = penalty
    }
    solve.remark = remark
    solve.tags = tags
    solve.solutions = solutionsText
    solve.updated = System.currentTimeMillis()
    StoreManager.openStore(UserService.userId, true).boxFor<Solve>().put(solve)
    return solve
  }

  override fun listEffects(solve: Solve): List<Any> {
    // The time may have changed with the penalty, so the statistics events follow.
    return listOf(SolveChanged(solve)) + solve.buildSolveEvents()
  }

  override fun doWhenVip(solve: Solve): Observable<Unit> {
    return ModifySolveModel(solve.sid, solve.remark, solve.time, solve.penalty, solve.tags, solve.solutions)
        .setDataWithRef(SolvesCollectionRef)
  }
}
