package app.ui.items

import android.view.View

/** A binder that owns the view whose clicks it handles. */
interface ViewClickBinder {
    val view: View
}
