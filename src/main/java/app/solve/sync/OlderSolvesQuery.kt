/*
 * Gives SolveQueryBase the conditions for a session's non-deleted solves matching the tag, remark
 * and solution filters. Only solves created strictly after the cursor solve are kept, or after 0
 * when data holds no Solve. They are ordered oldest first.
 */
package app.solve.sync

import app.box.meta.SolveInfo as SolveInfo_
import com.milerix.app.box.Solve
import io.objectbox.query.QueryBuilder

class OlderSolvesQuery(sessionId: String, tagId: String?, remark: String, filterByRemark: Boolean) : SolveQueryBase(sessionId, tagId, remark, filterByRemark) {
    override fun applyFilters(query: QueryBuilder<Solve>) {
        query.equal(SolveInfo_.sessionId, sessionId)
        query.equal(SolveInfo_.deleted, false)
        if (tagId != null) {
            query.contains(SolveInfo_.tags, tagId)
        }
        if (remark.isNotEmpty()) {
            query.contains(SolveInfo_.remark, remark, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        }
        if (filterByRemark) {
            query.notEqual(SolveInfo_.solutions, "")
        }
        val createdProperty = SolveInfo_.created
        // With no Solve cursor, the lower bound 0 admits every solve with a positive created time.
        query.greater(createdProperty, (data as? Solve)?.created ?: 0L)
        query.order(createdProperty, 0)
    }
}
