package app.flow.storage.ui

import android.content.Context
import android.widget.ProgressBar
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView

/**
 * The loading dialog: an indeterminate spinner that neither back nor a touch outside closes. It is
 * only built here; the caller shows and dismisses it.
 */
fun Context.createProgressDialog(): MaterialDialog {
    val spinner = ProgressBar(this).apply {
        isIndeterminate = true
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(0, padding, 0, padding)
    }
    return MaterialDialog(this)
        .customView(view = spinner)
        .cancelable(false)
        .cancelOnTouchOutside(false)
}

@JvmName("createProgressDialogFor")
fun createProgressDialog(context: Context): MaterialDialog = context.createProgressDialog()
