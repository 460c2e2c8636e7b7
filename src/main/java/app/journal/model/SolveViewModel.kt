/*
 * Lists one group's solves as loaded by SolvesByDayLoader. When a solve's sessionId differs from
 * the previous solve's, it looks up that session, if not deleted, in the user's store and puts a
 * title row before the solve's detail row. Because of this, results depend on loadItems being
 * called in list order. Full-list replacements get a JournalItemViewModel for groupId at the top,
 * and SolvesDeleted events are merged in to drop deleted solves.
 */
package app.journal.model

import app.box.meta.SessionInfo
import app.box.meta.StoreManager
import app.items.JournalItemViewModel
import app.list.request.CachedListPresenter
import app.solve.sync.SolvesByDayLoader
import app.migration.SessionManager
import app.solve.detail.SolveDetailModelHolder
import app.event.SolvesDeleted
import app.flow.toObservable
import app.solve.input.option.SolveListViewModel
import app.store.list.SingleWrapper
import app.store2.Mutation
import app.ui.items.title.TitleViewModel
import com.milerix.app.box.Session
import com.milerix.app.box.Solve
import io.reactivex.Observable

class SolveViewModel(val groupId: Int) :
    CachedListPresenter<Solve>(SolvesByDayLoader(groupId)) {

    /**
     * Holds the sessionId of the previous solve passed to loadItems. For example, solves in
     * sessions A, A, B give: title A, solve, solve, title B, solve.
     */
    private var lastSolveId: String = ""

    override fun loadItems(position: Int, model: Any): Observable<*> {
        val solve = model as Solve

        return if (solve.sessionId != lastSolveId) {
            lastSolveId = solve.sessionId
            val id = solve.sessionId

            val builder = StoreManager.openStore(SessionManager.userId, true)
                .boxFor(Session::class.java)
                .query()
            builder.equal(SessionInfo.sid, id)
            builder.equal(SessionInfo.deleted, false)
            // This is null when no session has that sid or it is marked deleted, and then the
            // solve is shown without a title row.
            val session = builder.build().findFirst()
            if (session != null)
                Observable.just<Any>(
                    TitleViewModel(session.title),
                    SolveDetailModelHolder(solve, true)
                )
            else
                Observable.just(SolveDetailModelHolder(solve, true))
        } else {
            Observable.just(SolveDetailModelHolder(solve, true))
        }
    }

    override fun transformMutations(mutation: Observable<Mutation>): Observable<Mutation> {
        // Every full replacement gets a JournalItemViewModel for groupId at the top; other
        // mutations pass through unchanged.
        // Deleted solves leave the page, as on the solves list.
        return super.transformMutations(mutation).mergeWith(toObservable(SolvesDeleted::class.java)
            .flatMap(SolveListViewModel.DeletedIndexMapper(this))).map {
            if (it is SingleWrapper) {
                // For example, a replacement with items [T, S1] becomes
                // [JournalItemViewModel(groupId), T, S1]. AppendData and other mutations are left
                // unchanged.
                SingleWrapper(listOf(JournalItemViewModel(groupId)) + it.items)
            } else it
        }
    }
}
