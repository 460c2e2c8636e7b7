/*
 * Dialog callback that runs the stored action whenever it is invoked, ignoring the dialog.
 */
package app.dialog

class InvokeActionHandler(
    label: String,
    private val action: () -> Unit
) : Function1<com.afollestad.materialdialogs.MaterialDialog, Unit> {
    override fun invoke(dialog: com.afollestad.materialdialogs.MaterialDialog) = action()
}
