package app.solve.sync

import app.box.meta.StoreManager
import app.flow.setDataWithRef
import app.api.SolvesRefLookup
import app.event.SolveChanged
import app.glide.canSync
import app.migration.SessionManager
import app.model.solve.ModifySolveRemarkModel
import com.milerix.app.box.Solve
import io.reactivex.Observable

class RemarkUpdateSolve(id: String, val remark: String) : SolveAction(id) {
    override fun applyUpdate(solve: Solve?): Solve? {
        return solve?.run {
            // Returns null when the remark is unchanged, and nothing is stored here in that case.
            if (remark != this@RemarkUpdateSolve.remark) {
                // Uses the same status rule as PenaltyUpdateSolve: 0 for paid users, -1 for others
                // only if canSync.
                if (SessionManager.instance.isPaid) {
                    status = 0
                } else {
                    if (canSync()) {
                        status = -1
                    }
                }
                timestamp = System.currentTimeMillis()
                remark = this@RemarkUpdateSolve.remark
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
        // Unlike the penalty update, no catchErrorWithRetry is added here.
        return ModifySolveRemarkModel(solveId, remark).setDataWithRef(SolvesRefLookup)
    }

    override fun listEffects(solve: Solve): List<Any> {
        return listOf(SolveChanged(solve))
    }
}
