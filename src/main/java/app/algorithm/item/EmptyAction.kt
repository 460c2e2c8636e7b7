/*
 * A callback that does nothing, for callers that need a completion action.
 */
package app.algorithm.item

object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
