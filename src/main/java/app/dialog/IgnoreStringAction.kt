/*
 * A (String) -> Unit callback that ignores its argument.
 */
package app.dialog

object IgnoreStringAction: (String) -> Unit {
    override fun invoke(it: String) {

    }
}
