package app.flow.storage.ui

import android.content.Context
import android.widget.ProgressBar
import app.flow.dpToPx
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView

/**
 * The loading dialog: an indeterminate spinner that neither back nor a touch outside closes. It is
 * only built here; the caller shows and dismisses it.
 */
fun Context.createProgressDialog(): MaterialDialog {
    val spinner = ProgressBar(this).apply {
        isIndeterminate = true
        setPadding(0, dpToPx(16), 0, dpToPx(16))
    }
    return MaterialDialog(this)
        .customView(view = spinner)
        .cancelable(false)
        .cancelOnTouchOutside(false)
}

@JvmName("createProgressDialogFor")
fun createProgressDialog(context: Context): MaterialDialog = context.createProgressDialog()
