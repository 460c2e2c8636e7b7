/*
 * Keeps a paged, cached list of one puzzle's solves, 300 per page, and patches that list from app
 * events instead of reloading it. The filter's sort picks which query loads the pages, and
 * changing the filter pushes Refresh. Bus events are merged in: filter changes become Refresh
 * actions, while deletions, transfers and new solves become RemoveData or InsertData mutations.
 * These mutations are computed against the rows currently loaded.
 */
package app.solve.input.option

import com.milerix.app.box.Solve
import app.event.SolveAdded
import app.event.SolveFilterChanged
import app.event.SolvesDeleted
import app.event.SolvesTransferred
import app.model.solve.SolveModel
import app.solve.detail.SolveDetailModelHolder
import app.solve.detail.SolveItemModel
import app.solve.sync.NewerSolvesQuery
import app.solve.sync.OlderSolvesQuery
import app.solve.sync.SessionSolveQuery
import app.solve.sync.DnfAndRecentSolvesQuery
import app.puzzle.solve.SolveFilter
import app.store.list.InsertData
import app.store.list.EmptyResult
import app.store.list.Refresh
import app.store.list.RemoveData
import app.store.list.SingleWrapper
import app.store2.ViewModelState
import app.store2.ViewAction
import app.store2.Mutation
import app.store.list.ListModel
import app.store.list.ItemViewModel
import app.feed.list.PagedListModel
import app.list.request.CachedListPresenter
import app.flow.toObservable
import io.reactivex.Observable
import io.reactivex.functions.Function

class SolveListViewModel(id: String, val ascending: Boolean) : CachedListPresenter<Solve>( 
        NewerSolvesQuery(id, null, "", false)
        , true, false) {

	var puzzleId: String = id

	override fun pageSize(): Int = 300

	// The loaded rows
	private val pageList: ListModel get() = currentModel() as ListModel

	// Changing the filter swaps the query and reloads the list
	var filter = SolveFilter(1, null, "", false)
		set(value) {
			// The property initializer bypasses this setter, so the first pages come from the
			// constructor's NewerSolvesQuery until a filter is assigned.
			field = value
			// Sorts 3, 4 and 2 pick their own queries; sort 1 and any other value fall back to
			// NewerSolvesQuery.
			this.request = when (filter.sort) {3 -> SessionSolveQuery(puzzleId, filter.tag, filter.remark, filter.reconstruction)

				4 -> DnfAndRecentSolvesQuery(puzzleId, filter.tag, filter.remark, filter.reconstruction)

				2 -> OlderSolvesQuery(puzzleId, filter.tag, filter.remark, filter.reconstruction)

				else -> NewerSolvesQuery(puzzleId, filter.tag, filter.remark, filter.reconstruction)
			}
			events.onNext(Refresh)
		}

	override fun transformEvents(event: Observable<ViewAction>): Observable<ViewAction> {
		// An equal filter is not reassigned, so the query is not rebuilt in that case; every
		// SolveFilterChanged is still mapped to Refresh.
		return Observable.merge(event,
				toObservable(SolveFilterChanged::class.java)
						.doOnNext { e ->
							if (e.filter != filter) {
								filter = e.filter
							}
						}
						.map(RefreshToUnit)
		)
	}

	override fun transformMutations(mutation: Observable<Mutation>): Observable<Mutation> {
		return Observable.merge(
				mutation,

				toObservable(SolvesDeleted::class.java)
						.flatMap(DeletedIndexMapper(this), false, Int.MAX_VALUE)

				,

				toObservable(SolvesTransferred::class.java)
						.map(ToNullMapper)
						.flatMap( solvesTransferred@{
                            // Only the first row with a matching id is recorded for each
                            // transferred solve, and indices follow the order of the transferred
                            // list; for example, transferred [b, a] against rows [a, b] gives [1,
                            // 0].
                            val deleted = mutableListOf<Int>()
                            (it as List<SolveModel>).forEach solve@{ a ->
                                (0 until pageList.items.size).forEach {
                                    val b = pageList.items.get(it).currentModel()
                                    if (b is SolveItemModel) {
                                        if (a.id == b.id) {
                                            deleted.add(it)
                                            return@solve
                                        }
                                    }
                                }
                            }

                            return@solvesTransferred if (deleted.isNotEmpty()) Observable.just(RemoveData(deleted)) else Observable.empty()
                        }, false, Int.MAX_VALUE)

				,

				toObservable(SolveAdded::class.java)
						.map(SolveIdGetter)
						.filter {
							it.sessionId == puzzleId
						}
						.flatMap({ a ->

							if (pageList.items.isEmpty()) {

								// On an empty list the new solve is emitted as a one-row result,
								// followed by EmptyResult; concat keeps that order.
								val addedData = SingleWrapper(listOf(
                                        SolveDetailModelHolder(a, ascending)
                                ))
								val continueFetch = EmptyResult

								Observable.concat(
										Observable.just(addedData),
										Observable.just(continueFetch)
								)
							} else {

								// Position where the new solve fits the current sort order
								val index = when (filter.sort) {3 -> {

									// Sort 3 places the solve before the first holder whose
									// seconds are at least its time and whose penalty is not 2,
									// and a penalty-2 solve goes at size - 1; for example, seconds
									// 10, 12, 15 with time 11 give index 1.
									if (a.penalty != 2) {
										pageList.items.filterIsInstance<SolveDetailModelHolder>().indexOfFirst {

											val b = it.currentModel() as SolveItemModel
											a.time <= b.seconds && b.penalty != 2
										}

									} else {

										pageList.items.size - 1 

									}

								} 4 -> {

									// Sort 4 mirrors sort 3: the first holder whose seconds are at
									// most the new time, and a penalty-2 solve goes at index 0.
									if (a.penalty != 2) {
										pageList.items.filterIsInstance<SolveDetailModelHolder>().indexOfFirst {

											val b = it.currentModel() as SolveItemModel
											a.time >= b.seconds && b.penalty != 2
										}

									} else {

										0 

									}
								}

								2 -> {

									// Sort 2 inserts before the first holder created later than
									// the new solve; sort 1 below inserts before the first holder
									// created earlier.
									pageList.items.filterIsInstance<SolveDetailModelHolder>().indexOfFirst {

										val b = it.currentModel() as SolveItemModel

										a.created < b.created.time
									}
								}

								1 -> {

									pageList.items.filterIsInstance<SolveDetailModelHolder>().indexOfFirst {

										val b = it.currentModel() as SolveItemModel

										a.created > b.created.time
									}
								}

								else -> {
									null
								}}

								// When no holder matches, indexOfFirst returns -1, and other sorts
								// give null; both of these insert nothing, as does any index at or
								// past size.
								if (index != null && index < pageList.items.size && index >= 0) {
									Observable.just(InsertData(index, listOf(
                                            SolveDetailModelHolder(a, ascending)

                                            )))

								} else {

									Observable.empty()

								}
							}}, false, Int.MAX_VALUE))
		}

	private object RefreshToUnit : Function<SolveFilterChanged, ViewAction> {
		override fun apply(ignored: SolveFilterChanged): ViewAction {
			return Refresh
		}
	}

	private object ToNullMapper : Function<SolvesTransferred, Any?> {
		override fun apply(ignored: SolvesTransferred): Any? {
			// Yields the event's solves, or an empty list when they are null, for the scan above.
			return ignored.solves.orEmpty()
		}
	}

	internal class DeletedIndexMapper(private val listModel: PagedListModel< *>) : Function<Any, Observable<out Mutation>> {
		override fun apply(ignored: Any): Observable<out Mutation> {

			// Each row is paired with its index, and only SolveItemModel rows whose id the event
			// lists are kept; for example, rows [x, a, b], where x is no SolveItemModel and b is
			// deleted, give RemoveData([2]).
			val deleted = (listModel.currentModel() as ListModel).items.map { it.currentModel() }
					.mapIndexed { index, item ->
						index to if (item is SolveItemModel) {
							(ignored as SolvesDeleted).solves.contains(item.id)
						} else {
							false
						}

					}.filter {
						it.second

					}.map {
						it.first

					}

			return if (deleted.isNotEmpty()) Observable.just(RemoveData(deleted)) else Observable.empty()
		}
	}

	public override fun createItems(index: Int, model: Solve): Observable<out ItemViewModel<out ViewModelState>> {
		// The index is not used; each Solve becomes one holder that carries the ascending flag.
		val item = SolveDetailModelHolder(model as Solve, ascending)
		return Observable.just(item)
	}

	private object SolveIdGetter : Function<SolveAdded, Solve> {
		override fun apply(ignored: SolveAdded): Solve {
			return ignored.solve
		}
	}
}
