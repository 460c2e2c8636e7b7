/*
 * Casts the item to ValueEvent and emits its value wrapped in a one-element list.
 */
package app.event

object IdExtractor : io.reactivex.functions.Function<Any, Any> {

	override fun apply(t: Any): Any {
		val event = t as ValueEvent
		return listOf(event.value)
	}
}
