/*
 * Maps any emitted value to Unit, discarding the value itself.
 */
package app.api

object UnitMapper : io.reactivex.functions.Function<Any, Unit> {
	override fun apply(it: Any) = Unit
}
