package app.migration

import app.box.meta.SolveInfo
import app.box.meta.StoreManager
import com.milerix.app.box.Solve
import io.objectbox.query.PropertyQuery
import l4.b.i.b

object SolveStats {
    /**
     * Averages time over the solves of one case in one session, leaving out solves with penalty 2
     * and deleted solves.
     */
    fun averageSolveTime(sessionId: String, caseId: String): Double {
        val solveBox = StoreManager.INSTANCE.boxFor(
            SessionManager.userId, true, Solve::class.java
        )
        val builder = solveBox.g()
        builder.D(SolveInfo.sessionId, sessionId)
        builder.D(SolveInfo.algorithmCaseId, caseId)

        // Skip solves whose penalty is 2
        val penaltyProperty = SolveInfo.penalty
        builder.Y()
        builder.p(
            builder.nativeNotEqual(
                builder.e,
                penaltyProperty.a(), 2
            )
        )
        // Deleted solves are excluded in the same query.
        builder.J(SolveInfo.deleted, false)

        val query = builder.f()
        val propertyQuery: PropertyQuery =
            PropertyQuery(query, SolveInfo.time)
        val average = query.e(b(propertyQuery)) as Double
        return average
    }
}
