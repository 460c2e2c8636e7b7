/*
 * An Rx consumer that forwards each value to the binding's behavior; it throws if behavior was
 * never set.
 */
package app.store2

import io.reactivex.functions.Consumer

class GuardedConsumer(private val binding: StoreBuilder.Binding<*, *, *>) :
		Consumer<Any> {

	override fun accept(value: Any) {
		@Suppress("UNCHECKED_CAST")
		(binding as StoreBuilder.Binding<ViewModelState, Any, Any>)
				.apply { behavior.accept(value) }
	}

}
