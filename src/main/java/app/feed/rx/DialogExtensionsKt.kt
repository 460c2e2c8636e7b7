/*
 * Extension helpers for Material dialogs, compiled into the JVM class DialogExtensionsKt. One
 * themes a dialog's input field, the other builds a themed progress dialog. Both apply colors
 * inside a subscribeThemeDefault block, reading them from its receiver.
 */
@file:JvmName("DialogExtensionsKt")

package app.feed.rx

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView
import app.flow.createSolidDrawable
import app.flow.dpToPx
import app.flow.setInputLayoutUpperColor
import app.flow.subscribeThemeDefault
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.getInputLayout
import com.milerix.app.R

fun MaterialDialog.setInputTheme(singleLine: Boolean) {
    subscribeThemeDefault {
        // this@setInputTheme is needed because inside the block a plain this is the block's
        // receiver, not the dialog.
        this@setInputTheme.getInputLayout().setInputLayoutUpperColor(secondaryTextColor)
        this@setInputTheme.getInputField().background = createSolidDrawable(dividerColor, dpToPx(2))
        if (singleLine) this@setInputTheme.getInputField().setSingleLine(true)
    }
}

fun Context.progressDialog(): MaterialDialog {
    val dialog = MaterialDialog(this, ModalDialog)
    val view = LayoutInflater.from(this).inflate(R.layout.dialog_progress, null)
    subscribeThemeDefault {
        view.findViewById<TextView>(R.id.content).setTextColor(primaryTextColor)
        view.findViewById<ProgressBar>(R.id.progressBar).indeterminateDrawable.setColorFilter(
            primaryTextColor,
            PorterDuff.Mode.MULTIPLY
        )
        view.setBackgroundColor(backgroundColor)
    }
    dialog.setContentView(view)
    // Back presses and outside taps can't close it, so the caller must dismiss it; it is returned
    // unshown.
    dialog.cancelable(false)
    return dialog
}
