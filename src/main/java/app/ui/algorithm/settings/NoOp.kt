/*
 * A () -> Unit whose invoke has no effect.
 */
package app.ui.algorithm.settings

object NoOp : () -> Unit {
    override fun invoke() {
    }
}
