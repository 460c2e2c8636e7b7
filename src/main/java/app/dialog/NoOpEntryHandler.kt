/*
 * Dialog callback whose invoke does nothing and returns Unit.
 */
package app.dialog

object NoOpEntryHandler : Function1<com.afollestad.materialdialogs.MaterialDialog, Unit> {
    override fun invoke(dialog: com.afollestad.materialdialogs.MaterialDialog) = Unit
}
