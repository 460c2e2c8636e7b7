package app.solve.sync

import app.box.meta.SolveInfo_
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
        // The first query runs only when data is null. Its results come first and are not capped.
        if (data == null) {
            result.addAll(SolveStore.box.g().apply {
                D(SolveInfo_.sessionId, sessionId)
                J(SolveInfo_.deleted, false)
                A(SolveInfo_.penalty, 2)
                if (tagId != null) {
                    q(SolveInfo_.tags, tagId)
                }
                if (remark.isNotEmpty()) {
                    y(SolveInfo_.remark, remark, QueryBuilder.b.CASE_INSENSITIVE)
                }
                if (filterByRemark) {
                    Q(SolveInfo_.solutions, "")
                }
            }.f().A())
        }
        // Repeats every filter of the first query except the penalty condition.
        val query = StoreManager.openStore(SessionManager.instance.userId, true)
                .f(Solve::class.java).g()
        query.D(SolveInfo_.sessionId, sessionId)
        query.J(SolveInfo_.deleted, false)
        query.P(SolveInfo_.penalty, 2)
        if (tagId != null) {
            query.q(SolveInfo_.tags, tagId)
        }
        if (remark.isNotEmpty()) {
            query.y(SolveInfo_.remark, remark, QueryBuilder.b.CASE_INSENSITIVE)
        }
        if (filterByRemark) {
            query.Q(SolveInfo_.solutions, "")
        }
        val timeProperty = SolveInfo_.time
        // When data is not a Solve, Long.MAX_VALUE is the time bound; otherwise the previous
        // solve's time is used.
        query.P(timeProperty, (data as? Solve)?.time
                ?: Long.MAX_VALUE)
        query.S(timeProperty, 1)
        // Only this query is capped at 300, so one call can return more than 300 items in total.
        result.addAll(query.f().D(0, 300))
        // The last item comes from this query unless it returned nothing.
        return Observable.just(DataList(result, result.lastOrNull()))
    }

    /**
     * Left empty because action builds its own queries and never calls this.
     */
    override fun applyFilters(query: QueryBuilder<Solve>) {
    }
}
