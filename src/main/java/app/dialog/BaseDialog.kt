/*
 * Shows a layout, inflated at construction, inside a MaterialDialog bottom sheet. Subclasses
 * customize it by overriding isCancelable, initView and onConfirm. Callers should use show()
 * rather than dialog.show(), because show() runs initView on the inflated view first. Dismissal
 * clears eventBus and then calls onDismiss.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView

open class BaseDialog(context: Context, layoutResId: Int, title: String = "", val onDismiss: (() -> Unit)? = null) {

    val dialog: MaterialDialog

    val eventBus by lazy {
        io.reactivex.disposables.CompositeDisposable()
    }

    /**
     * This starts at construction time, so a positive click within 250 ms of the dialog being
     * built is also ignored.
     */
    var lastClickTime = System.currentTimeMillis()

    val customView: View = LayoutInflater.from(context).inflate(layoutResId, null, false)

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so customView is
     * already inflated here.
     */
    init {
        dialog = MaterialDialog(context, com.afollestad.materialdialogs.bottomsheets.BottomSheet(com.afollestad.materialdialogs.LayoutMode.WRAP_CONTENT)).apply {
            if (title.isNotEmpty()) {
                title(null, title)
            }
            // Auto-dismiss is off here, so buttons no longer close the dialog: the negative
            // handler dismisses explicitly and onConfirm must dismiss itself.
            if (!isCancelable()) {
                noAutoDismiss()
            }
            customView(null, customView)
            setOnDismissListener {
                eventBus.clear()
                onDismiss?.invoke()
            }
            // Ignore a click that comes within 250 ms of the last accepted one
            positiveButton {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime > 250) {
                    lastClickTime = System.currentTimeMillis()
                    onConfirm()
                }
            }
            negativeButton {
                if (!isCancelable()) {
                    dismiss()
                }
            }
        }
    }

    open fun isCancelable() = true

    /**
     * Subclasses must override this and onConfirm, because the base versions throw.
     */
    open fun initView(view: View) {
        throw NullPointerException()
    }

    open fun onConfirm() {
        throw NullPointerException()
    }

    open fun show() {
        initView(customView)
        dialog.show()
    }
}
