/*
 * Averages the time of the current user's solves for one session and case, leaving out deleted
 * solves and those with penalty 2.
 */
package app.migration

import app.box.meta.SolveInfo
import app.box.meta.StoreManager
import com.milerix.app.box.Solve
import io.objectbox.query.PropertyQuery

object SolveStats {
    fun averageSolveTime(sessionId: String, caseId: String): Double {
        val solveBox = StoreManager.openStore(
            SessionManager.userId, true
        ).boxFor(Solve::class.java)
        val builder = solveBox.query()
        builder.equal(SolveInfo.sessionId, sessionId)
        builder.equal(SolveInfo.algorithmCaseId, caseId)

        // Skip solves whose penalty is 2
        val penaltyProperty = SolveInfo.penalty
        builder.notEqual(penaltyProperty, 2)
        builder.equal(SolveInfo.deleted, false)

        val query = builder.build()
        val propertyQuery: PropertyQuery =
            query.property(SolveInfo.time)
        // The query is closed in finally, so it is released even when avg throws.
        val average = try { propertyQuery.avg() } finally { query.close() }
        return average
    }
}
