/*
 * An Rx mapper that runs a binding's selector on a model to get the value it observes.
 */
package app.store2

class BindingMapper(private val binding: StoreBuilder.Binding<*,*,*>) :
		io.reactivex.functions.Function<Any, Any> {

	@Suppress("UNCHECKED_CAST")
	override fun apply(model: Any): Any {
		return (binding as StoreBuilder.Binding<ViewModelState, out Any, Any>).value(model as ViewModelState)
	}

}
