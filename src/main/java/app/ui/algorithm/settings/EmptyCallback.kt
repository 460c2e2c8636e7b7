/*
 * Shared, stateless no-argument callback that does nothing when invoked.
 */
package app.ui.algorithm.settings

object EmptyCallback : () -> Unit {
    override fun invoke() {}
}
