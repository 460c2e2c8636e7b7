package app.algorithm.sq1.color

import com.afollestad.materialdialogs.MaterialDialog

/** Dialog callback that does nothing. */
internal object NoOpDialogAction : Function1<MaterialDialog, Unit> {
    /**
     * Invoking it has no effect on the dialog or any state.
     */
    override fun invoke(dialog: MaterialDialog) {
    }
}
