/*
 * Loads one page of a session's non-deleted solves, newest first, matching the tag, remark and
 * solution filters. On a first page, when data is null, all penalty-2 solves come first with no
 * limit, read from SolveStore.box. The time-ordered page, read from the user's store, follows
 * them. Later pages resume after the Solve held in data. applyFilters stays empty because action
 * builds both queries itself.
 */
package app.solve.sync

import app.box.meta.SolveInfo as SolveInfo_
import app.box.meta.StoreManager
import app.data.DataList
import app.migration.SessionManager
import app.algorithm.dao.SolveStore
import com.milerix.app.box.Solve
import io.objectbox.query.QueryBuilder
import io.reactivex.Observable

class DnfAndRecentSolvesQuery(sessionId: String, tagId: String?, remark: String, filterByRemark: Boolean) : SolveQueryBase(sessionId, tagId, remark, filterByRemark) {
    override fun action(): Observable<DataList<Solve>> {
        val result = ArrayList<Solve>()
        // Penalty-2 solves are added only on the first page, so later pages never repeat them.
        if (data == null) {
            result.addAll(SolveStore.box.query().apply {
                equal(SolveInfo_.sessionId, sessionId)
                equal(SolveInfo_.deleted, false)
                equal(SolveInfo_.penalty, 2)
                if (tagId != null) {
                    contains(SolveInfo_.tags, tagId)
                }
                if (remark.isNotEmpty()) {
                    contains(SolveInfo_.remark, remark, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                }
                if (filterByRemark) {
                    notEqual(SolveInfo_.solutions, "")
                }
            }.build().find())
        }
        val query = StoreManager.openStore(SessionManager.instance.userId, true)
                .boxFor(Solve::class.java).query()
        query.equal(SolveInfo_.sessionId, sessionId)
        query.equal(SolveInfo_.deleted, false)
        // Penalty below 2 keeps the penalty-2 solves listed above out of this page, so each solve
        // shows in only one list.
        query.less(SolveInfo_.penalty, 2)
        if (tagId != null) {
            query.contains(SolveInfo_.tags, tagId)
        }
        if (remark.isNotEmpty()) {
            query.contains(SolveInfo_.remark, remark, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        }
        if (filterByRemark) {
            query.notEqual(SolveInfo_.solutions, "")
        }
        val timeProperty = SolveInfo_.time
        // When data is not a Solve, Long.MAX_VALUE is the time bound; otherwise the previous
        // solve's time is used.
        // Solves of that same time come too when their id is smaller, so no page skips them.
        (data as? Solve)?.let { query.equal(timeProperty, it.time); query.and(); query.less(SolveInfo_.id, it.id); query.or() }
        // For a previous solve with time 12000 and id 50, the next page can hold a solve with time
        // 12000 and id 49, as well as any solve timed below 12000.
        query.less(timeProperty, (data as? Solve)?.time
                ?: Long.MAX_VALUE)
        // Flag 1 sorts descending, by time and then by id, which matches the time-then-id cursor
        // above.
        query.order(timeProperty, 1)
        query.order(SolveInfo_.id, 1)
        // At most 300 ordered solves per page. The cursor is the last element of result, so when
        // this query finds nothing on a first page it is the last penalty-2 solve, or null when
        // result is empty.
        result.addAll(query.build().find(0, 300))
        return Observable.just(DataList(result, result.lastOrNull()))
    }

    /**
     * Left empty because action above is overridden and never calls it.
     */
    override fun applyFilters(query: QueryBuilder<Solve>) {
    }
}
