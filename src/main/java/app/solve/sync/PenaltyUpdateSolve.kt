package app.solve.sync

import app.box.meta.StoreManager
import app.flow.catchErrorWithRetry
import app.flow.setDataWithRef
import app.api.SolvesRefFactory
import app.event.SolveChanged
import app.glide.buildSolveEvents
import app.glide.canSync
import app.migration.SessionManager
import app.model.solve.ModifySolvePenaltyModel
import com.milerix.app.box.Solve
import io.reactivex.Observable

class PenaltyUpdateSolve(id: String, val penalty: Int) : SolveAction(id) {
    override fun applyUpdate(solve: Solve?): Solve? {
        return solve?.run {
            // Returns null when the penalty is unchanged, and nothing is stored here in that case.
            if (penalty != this@PenaltyUpdateSolve.penalty) {
                // Paid users get status 0. Others get -1 only if canSync is true; otherwise the
                // status is left as it was.
                if (SessionManager.instance.isPaid) {
                    status = 0
                } else {
                    if (canSync()) {
                        status = -1
                    }
                }
                timestamp = System.currentTimeMillis()

                // a +2 penalty adds two seconds to the time, leaving it removes them again
                time = when {
                    penalty == this@PenaltyUpdateSolve.penalty -> time
                    // For example, going from 0 to 1 turns 12000 into 14000, and going from 1 to 2
                    // turns 14000 back into 12000.
                    this@PenaltyUpdateSolve.penalty == 1 -> if (penalty == 1) time else time + 2000
                    this@PenaltyUpdateSolve.penalty == 0 || this@PenaltyUpdateSolve.penalty == 2 -> when {
                        penalty == 1 -> time - 2000
                        else -> time
                    }
                    else -> time
                }
                // The time adjustment reads the old penalty, so this assignment must come after
                // it.
                penalty = this@PenaltyUpdateSolve.penalty
                StoreManager.openStore(
                        SessionManager.instance.userId, true).boxFor(Solve::class.java).put(this)
                if (SessionManager.instance.isPaid) {
                    this
                } else {
                    this
                }
            } else {
                null
            }
        }
    }

    override fun doWhenVip(solve: Solve): Observable<Unit> {
        // Sends solve.time together with the penalty, so the remote copy gets the time as it is on
        // that solve.
        return ModifySolvePenaltyModel(solveId, solve.time, penalty).setDataWithRef(SolvesRefFactory).catchErrorWithRetry(false)
    }

    override fun listEffects(solve: Solve): List<Any> {
        // Adds the events from buildSolveEvents, which the remark update does not.
        return listOf(SolveChanged(solve)) + solve.buildSolveEvents()
    }
}
