/*
 * Builds the rows of the detail screen for one solve and keeps them in step with solution events.
 * getData2 looks up the solve by its sid and then its session, and emits a fixed order of title
 * and content rows; solution rows and hint rows are added only under certain mode and session
 * settings. transformMutations merges the incoming mutations with insertions driven by
 * AddAlgorithmEvent and removals computed by SolveIndexMapper. Both read the list state as it
 * stands when the event arrives.
 */
package app.solve.input.option

import app.core.kit.getStringRes
import app.feed.list.PagedListModel
import app.flow.toObservable
import app.box.meta.SolveInfo
import app.box.meta.StoreManager
import app.event.AddAlgorithmEvent
import app.event.RemoveSolutionEvent
import app.algorithm.dao.SessionStore
import app.ui.items.title.TitleViewModel
import app.solve.detail.ItemSolveDetailSecondsModel
import app.solve.detail.SecondsItemFactory
import app.solve.detail.SolveRemarkModel
import app.solve.detail.SolutionStatsModelHolder
import app.solve.detail.SolutionTitleViewModel
import app.solve.detail.SolveContentModel
import app.solve.detail.SolveScrambleModel
import app.solve.detail.SolveSecondsModel
import app.solve.detail.SolveTagsStore
import app.migration.SessionManager
import app.store2.Mutation
import app.store2.ViewModelState
import app.store.list.InsertData
import app.store.list.ListModel
import app.store.list.ItemViewModel
import com.milerix.app.R
import com.milerix.app.box.ListEmptyConverter
import com.milerix.app.box.Solve
import io.reactivex.Observable

/**
 * Both constructor flags of the paged list are passed as false; mode decides whether solution rows
 * are built and is passed into the solution row models.
 */
class SolveDetailItem(val solveId: String, val mode: Int) : PagedListModel<ItemViewModel<out ViewModelState>>(false, false) {
    /**
     * Passes each item through unchanged, since the rows are already built as view models in
     * getData2.
     */
    override fun transform3(i: Int, item: ItemViewModel<out ViewModelState>): Observable<ItemViewModel<out ViewModelState>> =
        Observable.just(item as ItemViewModel<out ViewModelState>)

    override fun getData2(useCache: Boolean): Observable<List<ItemViewModel<out ViewModelState>>> {
        val solve = SessionManager.store.boxFor(Solve::class.java).query().apply {
            equal(SolveInfo.sid, solveId)
        }.build().findFirst()
        // Rows are built only when both the solve and its session are found; otherwise getData2
        // emits an empty list.
        val session = SessionStore.findById(solve?.sessionId ?: "")
        if (solve != null && session != null) {
            val items = mutableListOf<ItemViewModel<out ViewModelState>>()
            items += TitleViewModel(R.string.time.getStringRes())
            items += SolveSecondsModel(solve)
            items += SolveScrambleModel(solve.scramble)
            items += SecondsItemFactory(mode, solve.scramble)
            // Solution rows appear only for mode 0 or 1, so in every other mode AddAlgorithmEvent
            // finds no SolutionTitleViewModel and inserts nothing.
            if (mode in listOf(0, 1)) {
                items += SolutionTitleViewModel(solveId, mode, solve.scramble)
                // The stored solutions property is turned into a list, and each entry becomes one
                // stats row that carries the solve's time and penalty.
                val solutions = ListEmptyConverter().convertToEntityProperty(solve.solutions)
                items += solutions.map {
                    SolutionStatsModelHolder(solve.id, session.puzzle, solve.scramble, it, solve.time, solve.penalty)
                }
            }
            // The hint rows need both a training type of 1 or 100 and at least one split index in
            // the timer settings.
            if (session.trainingType in listOf(1, 100) && !SessionManager.timerSetting.splitIndices.isEmpty()) {
                items += TitleViewModel(R.string.hint.getStringRes())
                items += SolveContentModel(solve.scramble)
            }
            items += TitleViewModel(R.string.tags.getStringRes())
            items += SolveTagsStore(solve)
            items += TitleViewModel(R.string.remark.getStringRes())
            items += SolveRemarkModel(solve.remark)
            // The whole list is emitted once, as a single snapshot, rather than as pages.
            return Observable.just<List<ItemViewModel<out ViewModelState>>>(items)
        }
        return Observable.just(emptyList())
    }

    /**
     * New solution rows are only inserted when a solution title row exists, and removals go
     * through SolveIndexMapper.
     */
    override fun transformMutations(input: Observable<Mutation>): Observable<Mutation> {
        val others = toObservable(AddAlgorithmEvent::class.java).flatMap { event ->
            val items = (currentModel() as ListModel).items
            // For example, with the solution title at index 4 and two solution rows at 5 and 6,
            // offset is 4 and count is 2, so the new row lands at index 7.
            val offset = items.indexOfFirst { it is SolutionTitleViewModel }
            val count = items.count { it is SolutionStatsModelHolder }
            val scramble = items.first { it is SolveScrambleModel } as SolveScrambleModel
            val model = items.first { it is SolveSecondsModel } as SolveSecondsModel
            if (offset >= 0) {
                // The new row takes its id, time and penalty from the current state of the time
                // row, not from the event, so it matches what the screen shows.
                val solveModel = model.currentModel() as ItemSolveDetailSecondsModel
                val holder =
                    SolutionStatsModelHolder(
                        solveModel.itemId,
                        mode,
                        scramble.scramble,
                        event.finger.toJson(mode),
                        solveModel.seconds,
                        solveModel.penalty
                    )
                val values = listOf(holder)
                // Insert the new solution right after the existing solution rows
                Observable.just<Mutation>(InsertData(offset + count + 1, values))
            } else Observable.empty<Mutation>()
        }
        // The mapper is given this model so that it reads the current list items each time a
        // remove event arrives.
        val mapper = SolveIndexMapper(this)
        val remove = toObservable(RemoveSolutionEvent::class.java).flatMap(mapper)
        return Observable.merge(input, others, remove)
    }
}
