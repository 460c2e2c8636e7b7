/*
 * String callback that ignores its argument; FingerColorItem passes it to checkUser.
 */
package app.ui.items

object NoOpStringHandler : (String) -> Unit {
    override fun invoke(text: String) {

    }

}
