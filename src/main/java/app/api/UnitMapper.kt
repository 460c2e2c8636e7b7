package app.api

/**
 * Drops any upstream value, so callers only see completion as Unit.
 */
object UnitMapper : l4.d.x.f<Any, Unit> {
	override fun apply(it: Any) = Unit
}
