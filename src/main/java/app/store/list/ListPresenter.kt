/*
 * Drives a paged list. Refresh and LoadRequestEvent become mutation streams built from request,
 * and reduce applies them to a ListModel that it changes in place. An optional
 * SingleStatePresenter header is kept as the last row. A refresh is bracketed by SetRefresh true
 * and false; a page load maps ItemList results to AppendData and pushes numeric states into the
 * header. Rows added by SingleWrapper or AppendData get their createModel subscription, and
 * replaced or removed rows are disposed.
 */
package app.store.list

import app.store2.IEvent
import app.store2.ModelViewModel
import app.store2.Mutation
import app.store2.ViewModelState
import io.reactivex.Observable
import io.reactivex.Observable.concat
import io.reactivex.Observable.empty
import io.reactivex.Observable.just

/**
 * Its state is a ListModel; reduce changes it in place and returns that same instance.
 */
abstract class ListPresenter : ModelViewModel<ViewModelState>() {

	/**
	 * Called at the end of every reduce with the mutated model and the mutation; null means no
	 * listener.
	 */
	var onReduced: ((ListModel, Mutation) -> Unit)? = null

	override fun defaultModel(): ViewModelState = listData()

	/**
	 * The list the presenter starts from, for presenters that name it so.
	 */
	open fun listData(): ViewModelState = ListModel()

	override fun handleEvent(event: IEvent): Observable<Mutation> {
		return when (event) {

			is Refresh -> {
				// While refreshing or isLoading() is true, a new Refresh is dropped as an empty
				// stream.
				val model = currentModel() as ListModel
				if (model.let {
						(it.refreshing || it.isLoading())
					}) {
					return empty()
				}

				// concatDelayError still emits SetRefresh(false) when the request fails, and the
				// error arrives after it; MAP_TO_MUTATION turns ItemList results into
				// SingleWrapper.
				Observable.concatDelayError<Mutation>(listOf(
					just(SetRefresh(true)),
					request(true)!!.map(ModeMapper.MAP_TO_MUTATION),
					just(SetRefresh(false))
				))
			}

			is LoadRequestEvent -> {
				val model = currentModel() as ListModel
				if (model.let {
						(it.refreshing || it.isLoading())
					}) {
					return empty()
				}

				// Sets the header to state 3 before loading; it becomes 2 on LoadCompleteMutation
				// and 1 when rows arrive as AppendData.
				model.header?.events?.onNext(SingleStatePresenter.StateEvent.SetStateEvent(3))
				request(false)!!.map(ModeMapper.MAP_TO_EVENT)
					.doOnNext {
						when (it) {
							is LoadCompleteMutation -> {
								(currentModel() as ListModel).header?.events?.onNext(
									SingleStatePresenter.StateEvent.SetStateEvent(
										2
									)
								)
							}
							is AppendData -> {
								(currentModel() as ListModel).header?.events?.onNext(
									SingleStatePresenter.StateEvent.SetStateEvent(
										1
									)
								)
							}
						}
					}
			}

			is ListMutation -> {
				// List mutations sent as events are emitted unchanged as mutations.
				return just(event)
			}

			else -> {
				super.handleEvent(event)
			}

		}
	}

	/**
	 * Returns loadItems by default. refreshing is true for Refresh and false for LoadRequestEvent.
	 */
	open fun request(refreshing: Boolean): Observable<Mutation>? {
		return loadItems(refreshing)
	}

	/**
	 * The rows of a refresh (true) or of the next page (false); empty by default.
	 */
	open fun loadItems(refreshing: Boolean): Observable<Mutation>? {
		return empty()
	}

	/**
	 * The whole list of a presenter that builds it once up front (its first state); null for
	 * presenters that load rows through loadItems(refreshing).
	 */
	open fun loadItems(): ViewModelState? = null

	/**
	 * Every branch edits the same model, so the returned state is identical to the input;
	 * mutations it doesn't match leave the model as it was.
	 */
	override fun reduce(state: ViewModelState, mutation: Mutation): ViewModelState {
		val model = state as ListModel

		when (mutation) {

			is SetRefresh -> {
				model.refreshing = mutation.refreshing
			}

			is LoadingFinished -> {
				model.loadingMore = false
			}

			is SingleWrapper -> {
				// Old rows are disposed before the new list replaces them.
				model.items.forEach {
					it.dispose()
				}
				model.items = mutation.items
				// The header is created once and reused; it is appended only when hasHeader is set
				// and the new list isn't empty, so an empty result shows no header.
				if (model.hasHeader) {
					if (model.header == null) {
						model.header = SingleStatePresenter()
					}
					model.header?.let { header ->
						if (model.items.isNotEmpty()) {
							model.items += header
						}
					}
				}
				model.items.forEach {
					it.subscription = it.createModel().subscribe()
				}
			}

			is AppendData -> {
				// A trailing header is taken off and put back after the new rows, so it stays
				// last: [a, b, H] plus [c] gives [a, b, c, H].
				if (model.items.isNotEmpty() && model.items.last() is SingleStatePresenter) {
					model.items = model.items.subList(0, model.items.size - 1)
				}
				model.items += (mutation.data)
				mutation.data.forEach {
					it.subscription = it.createModel().subscribe()
				}
				model.header?.let {
					model.items += it
				}
			}

			is Reorder -> {
				model.items = model.items.map {
					mutation.update(it)
				}
			}

			is InsertData -> {
				// index must be within 0..items.size or subList throws; the inserted rows get no
				// createModel subscription here.
				model.items = model.items.subList(0, mutation.index) + mutation.data +
						model.items.subList(mutation.index, model.items.size)
			}

			is ObservableWrapper -> {
				// Drops each listed index and disposes its row: indexes {1} on [a, b, c] gives [a,
				// c].
				model.items = model.items.mapIndexedNotNull { index, item ->
					if (mutation.indexes.contains(index)) {
						item.dispose()
					}
					if (!mutation.indexes.contains(index)) {
						item
					} else null
				}
			}

			is EmptyResult -> {
				// After the trailing header is removed, header is set to null, so a later
				// AppendData appends no header.
				if (model.items.isNotEmpty() && model.items.last() is SingleStatePresenter) {
					model.items = model.items.subList(0, model.items.size - 1)
					model.header?.dispose()
					model.header = null
				}
			}

		}

		onReduced?.invoke(model, mutation)

		return model
	}

	/**
	 * Maps an ItemList to SingleWrapper in mode 0 (replace all rows) or to AppendData in mode 1
	 * (add a page). Other mutations pass through unchanged, and any other mode throws.
	 */
	class ModeMapper<T : Any, R : Any>(private val mode: Int) : io.reactivex.functions.Function<T, R> {

		companion object {

			val MAP_TO_MUTATION = ModeMapper<Mutation, Mutation>(0)
			val MAP_TO_EVENT = ModeMapper<Mutation, Mutation>(1)

		}

		@Suppress("UNCHECKED_CAST")
		override fun apply(mutation: T): R = when (mode) {
			0 -> {
				(if (mutation is ItemList) SingleWrapper(
					mutation.items
				) else mutation) as R
			}

			1 -> {
				(if (mutation is ItemList) AppendData(
					mutation.items
				) else mutation) as R
			}

			else -> throw NullPointerException()
		}

	}

}
