/*
 * Collects a store's setup: an optional whole-state stream transform and a list of Bindings. Each
 * Binding has a selector from model to value, an optional stream transform and a consumer.
 * addBinding builds a Binding, lets the caller fill it in, then appends it, so entries keep call
 * order.
 */
package app.store2

import io.reactivex.Observable
import io.reactivex.functions.Consumer

class StoreBuilder<M: ViewModelState, S> {

	var setStateTransform: ((Observable<S>) -> Observable<S>)? = null
	val entries: ArrayList<Binding<M, S, *>> =
		ArrayList()

	fun setStateTransform(init: Observable<S>.() -> Observable<S>) {
		setStateTransform = init
	}

	fun addBinding(init: Binding<M, S, S>.() -> Unit) {
		val binding = Binding<M, S, S>()
		binding.init()
		entries += binding
	}

	class Binding<M: ViewModelState, S, R> {

		/**
		 * Both fields are lateinit: reading behavior before setConsumer, or value before
		 * setSelector, throws.
		 */
		lateinit var behavior: Consumer<in R>
		lateinit var value: (M) -> S
		var transform: ((Observable<S>) -> Observable<S>)? = null

		fun setConsumer(consumer: (R) -> Unit) {
			this.behavior = BindingConsumer(consumer)
		}

		fun setSelector(selector: (M) -> S) {
			this.value = selector
		}

		class BindingConsumer<R> (private val action: (R) -> Unit): Consumer<R> {
			override fun accept(item: R) {
				action.invoke(item)
			}
		}

	}

}
