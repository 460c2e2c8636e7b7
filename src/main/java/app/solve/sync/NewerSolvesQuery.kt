/*
 * Gives SolveQueryBase the conditions for a session's non-deleted solves matching the tag, remark
 * and solution filters. Only solves created before the cursor solve are kept, or before the
 * current time when data holds no Solve. They are ordered newest first.
 */
package app.solve.sync

import app.box.meta.SolveInfo as SolveInfo_
import com.milerix.app.box.Solve
import io.objectbox.query.QueryBuilder

class NewerSolvesQuery(sessionId: String, tagId: String?, remark: String, filterByRemark: Boolean) : SolveQueryBase(sessionId, tagId, remark, filterByRemark) {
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
        // A cursor that is not a Solve falls back to the current time.
        query.less(createdProperty, (data as? Solve)?.created ?: System.currentTimeMillis())
        query.order(createdProperty, 1)
    }

}
