/*
 * The base for presenters. Events arrive on an EventRelay, handleEvent turns each event into a
 * stream of mutations, and reduce folds them into a model of type M. By default nothing happens:
 * no mutations are made, the model comes back unchanged, and streams pass through. actions and
 * subject read events each time, so reassigning events also changes them.
 */
package app.store2

import io.reactivex.Observable
import io.reactivex.Observable.empty
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

abstract class StatePresenter<M: ViewModelState> {

	@JvmField
	var events: EventRelay<IEvent> = EventRelay()

	/**
	 * The same input, under the name some screens send their actions by.
	 */
	val actions: EventRelay<IEvent>
		get() = events

	val subject: EventRelay<IEvent>
		get() = events

	abstract fun createModel(): Observable<M>

	open fun handleEvent(event: IEvent): Observable<Mutation> = empty()

	open fun reduce(model: M, mutation: Mutation): M = model

	open fun transformEvents(event: Observable<IEvent>) = event

	open fun transformMutations(mutation: Observable<Mutation>) = mutation

}
