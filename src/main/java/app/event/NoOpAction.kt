/*
 * A MaterialDialog callback that ignores the dialog it is given.
 */
package app.event

object NoOpAction : (com.afollestad.materialdialogs.MaterialDialog) -> Unit {
    override fun invoke(dialog: com.afollestad.materialdialogs.MaterialDialog) {
        // Intentionally does nothing.
    }
}
