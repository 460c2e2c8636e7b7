/*
 * No-op callback, given to a binding that needs an action but should do nothing.
 */
package app.items

object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
