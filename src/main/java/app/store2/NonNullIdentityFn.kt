/*
 * An Rx mapper that returns each value unchanged.
 */
package app.store2

class NonNullIdentityFn(private val binding: StoreBuilder.Binding<*, *, *>) : io.reactivex.functions.Function<Any, Any> {

	override fun apply(value: Any): Any {
		return value
	}

}
