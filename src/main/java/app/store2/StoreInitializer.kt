/*
 * Sets up a StoreBuilder with distinctUntilChanged as its state transform and one Binding wired to
 * this initializer's mapper, transform and sink.
 */
package app.store2

class StoreInitializer(
	val modelMapper: (Any) -> Any,
	val mutationTransform: ((Any) -> Any)?,
	val sink: (Any) -> Unit

): (Any) -> Unit {

	@Suppress("UNCHECKED_CAST")
	override fun invoke(builder: Any) {
		(builder as StoreBuilder<ViewModelState, Any>).apply {
			setStateTransform(DistinctUntilChangedFn)
			addBinding(BindingInitializer(this@StoreInitializer))
		}
	}

}
