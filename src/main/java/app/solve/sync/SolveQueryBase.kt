/*
 * Base for paged solve queries. action opens the user's store, lets the subclass add conditions
 * and ordering through applyFilters, and returns at most 300 solves. The last solve becomes the
 * cursor, and subclasses read the previous one from data as a Solve. cachedAction passes the
 * inherited cached path through applyHttpSchedulers.
 */
package app.solve.sync

import app.box.meta.StoreManager
import app.data.DataList
import app.flow.applyHttpSchedulers
import app.migration.SessionManager
import app.request.BaseRequest
import com.milerix.app.box.Solve
import io.objectbox.query.QueryBuilder
import io.reactivex.Observable

abstract class SolveQueryBase(val sessionId: String, val tagId: String?, val remark: String, val filterByRemark: Boolean) : BaseRequest<Solve>() {
    abstract fun applyFilters(query: QueryBuilder<Solve>)

    override fun action(): Observable<DataList<Solve>> {
        val box = StoreManager.openStore(SessionManager.instance.userId, true
        ).boxFor(Solve::class.java)
        val query = box.query()
        applyFilters(query)

        // With no matches, the list is empty and the cursor is null.
        val list = query.build().find(0, 300)
        return Observable.just(DataList(list, list.lastOrNull()))
    }

    override fun cachedAction(): Observable<DataList<Solve>> {
        return super.cachedAction().applyHttpSchedulers()
    }
}
