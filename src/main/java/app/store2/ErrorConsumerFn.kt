/*
 * A binding consumer that hands each value to the StoreInitializer's sink.
 */
package app.store2

class ErrorConsumerFn(private val owner: BindingInitializer): (Any) -> Unit {
	override fun invoke(binding: Any) {
		owner.owner.sink.invoke(binding)
	}
}
