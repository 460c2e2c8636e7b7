package app.dialog

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.milerix.app.R

/** Asks to confirm the message; the action runs only through the positive button. */
fun showConfirmDialog(context: Context, message: String, action: () -> Unit) {
    MaterialDialog(context, ModalDialog).apply {
        title(R.string.tips)
        message(text = message)
        positiveButton { action() }
        negativeButton()
    }.show()
}

/** The same, except that the action runs at once, unasked, when skipConfirm returns true. */
fun showConfirmDialog(context: Context, message: String, skipConfirm: () -> Boolean, action: () -> Unit) {
    if (skipConfirm()) action() else showConfirmDialog(context, message, action)
}

/** showConfirmDialog(this, message, skipConfirm, action), as the session editor calls it. */
fun Context.alert(message: String, skipConfirm: () -> Boolean, action: () -> Unit) =
    showConfirmDialog(this, message, skipConfirm, action)
