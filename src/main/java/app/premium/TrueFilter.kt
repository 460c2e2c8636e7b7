package app.premium

/**
 * Returns the value cast to Boolean. A non-Boolean value throws ClassCastException.
 */
object TrueFilter : l4.d.x.g<Any> {
    override fun d(value: Any) = value as Boolean
}
