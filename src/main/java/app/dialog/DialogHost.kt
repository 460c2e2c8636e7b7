package app.dialog

/** A screen that holds an AddSessionDialog, which SessionDismissListener closes. */
interface DialogHost {
    val addSessionDialog: AddSessionDialog
}
