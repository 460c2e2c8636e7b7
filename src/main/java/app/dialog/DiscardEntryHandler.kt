/*
 * Dialog callback that does nothing when invoked and returns Unit for any dialog.
 */
package app.dialog

object DiscardEntryHandler : Function1<com.afollestad.materialdialogs.MaterialDialog, Unit> {
    override fun invoke(dialog: com.afollestad.materialdialogs.MaterialDialog) = Unit
}
