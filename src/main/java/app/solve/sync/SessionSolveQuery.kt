/*
 * Pages through one session's non-archived solves, 300 at a time, sorted by time then id
 * ascending, with optional tag, case-insensitive remark and has-solutions filters. Each page
 * starts after the anchor solve held in data, which is the last item of the previous page. Solves
 * with penalty 2 are left out of the pages and appended together, unsorted, to the first page that
 * comes back short.
 */
package app.solve.sync

import app.algorithm.dao.SolveStore
import app.box.meta.SolveInfo
import app.box.meta.StoreManager
import app.data.DataList
import app.migration.SessionManager
import com.milerix.app.box.Solve
import io.objectbox.query.QueryBuilder
import io.reactivex.Observable

class SessionSolveQuery(
    sessionId: String,
    tagId: String?,
    remark: String,
    filterByRemark: Boolean
): SolveQueryBase(sessionId, tagId, remark, filterByRemark) {
    override fun applyFilters(builder: QueryBuilder<Solve>) {
    }

    override fun action(): Observable<DataList<Solve>> {
        val penalized = QueryBuilder.StringOrder.CASE_INSENSITIVE
        val anchor = data
        // A penalty-2 anchor can only be the tail of a short page, so paging has ended and an
        // empty page is returned.
        if (anchor is Solve && anchor.penalty == 2) return Observable.just(DataList<Solve>(emptyList(), null))
        return StoreManager.openStore(SessionManager.userId, true)
            .boxFor(Solve::class.java)
            .query()
            .apply {
                equal(SolveInfo.sessionId, sessionId)
                equal(SolveInfo.isArchive, false)
                notEqual(SolveInfo.penalty, 2)
                tagId?.let {
                    contains(SolveInfo.tags, it)
                }
                if (remark.isNotEmpty()) {
                    contains(SolveInfo.remark, remark, penalized)
                }
                if (filterByRemark) {
                    notEqual(SolveInfo.solutions, "")
                }
                // After the anchor: a longer time, or the same time and a larger id (a page end
                // may split solves of equal time). With no anchor, the bound is 0.
                if (anchor is Solve) { equal(SolveInfo.time, anchor.time); and(); greater(SolveInfo.id, anchor.id); or() }
                greater(SolveInfo.time, if (anchor is Solve) anchor.time else 0L)
                order(SolveInfo.time, 0)
                order(SolveInfo.id, 0)
            }
            .build()
            .find(0, 300).also { post300 ->
                // solves with penalty 2 are appended after the others once the last page is reached
                if (post300.size < 300) {
                    // Example: a page of 120 gets all penalty-2 solves appended; a full 300 does
                    // not, and the next call, anchored on its last solve, may return the short
                    // page that does.
                    SolveStore.box
                        .query()
                        .apply {
                            equal(SolveInfo.sessionId, sessionId)
                            equal(SolveInfo.isArchive, false)
                            equal(SolveInfo.penalty, 2)
                            tagId?.let {
                                contains(SolveInfo.tags, it)
                            }
                            if (remark.isNotEmpty()) {
                                contains(SolveInfo.remark, remark, penalized)
                            }
                            if (filterByRemark) {
                                notEqual(SolveInfo.solutions, "")
                            }
                        }
                        .build()
                        .find()
                        .let { penalty ->
                            post300.addAll(penalty)
                        }
                }
            }.let { list ->
                Observable.just(DataList(list, list.lastOrNull()))
            }
    }

}
