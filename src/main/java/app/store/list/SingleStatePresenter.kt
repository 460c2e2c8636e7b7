/*
 * An item model holding one integer state. A SetStateEvent becomes a SetState mutation, and reduce
 * writes its value into the State in place. ListPresenter uses it as the trailing header row and
 * sets states 1, 2 and 3 while paging. The default model is the state field itself, which starts
 * at 1.
 */
package app.store.list

import app.store2.IEvent
import app.store2.Mutation
import app.store2.ViewModelState
import io.reactivex.Observable
import io.reactivex.Observable.just

class SingleStatePresenter : ItemViewModel<SingleStatePresenter.State>() {

	override var state: State = State()

	override fun handleEvent(event: IEvent): Observable<Mutation> {
		return when (event) {
			is StateEvent.SetStateEvent -> just(StateMutation.SetState(event.state))
			else -> super.handleEvent(event)
		}
	}

	override fun reduce(model: State, mutation: Mutation): State {
		when (mutation) {
			is StateMutation.SetState -> model.value = mutation.value
		}
		return model
	}

	override fun defaultModel(): State = state

	class State : ViewModelState {

		var value: Int = 1

	}

	sealed class StateEvent(val state: Int): IEvent {

		class SetStateEvent(state: Int): StateEvent(state)

	}

	sealed class StateMutation(val value: Int): Mutation {

		class SetState(value: Int): StateMutation(value)

	}

}
