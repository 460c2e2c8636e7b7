/*
 * Wires a store Binding to a StoreInitializer: the selector runs modelMapper, the transform runs
 * mutationTransform, and the consumer feeds sink.
 */
package app.store2

class BindingInitializer(val owner: StoreInitializer): (Any) -> Unit {

	@Suppress("UNCHECKED_CAST")
	override fun invoke(b: Any) {
		(b as StoreBuilder.Binding<ViewModelState, Any, Any>).apply {
			setSelector(ModelMapper2(this@BindingInitializer))
			transform = MutationTransformFn(this@BindingInitializer)
			setConsumer(ErrorConsumerFn(this@BindingInitializer))
		}
	}

}
