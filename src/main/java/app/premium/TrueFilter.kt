/*
 * Predicate that passes only values equal to true; any non-Boolean value throws
 * ClassCastException.
 */
package app.premium

object TrueFilter : io.reactivex.functions.Predicate<Any> {
    override fun test(value: Any) = value as Boolean
}
