/*
 * Function object that returns true on every call.
 */
package app.solve.detail

object AlwaysTrueProvider : () -> Boolean {
    override operator fun invoke(): Boolean = true
}
