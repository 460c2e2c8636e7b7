package app.algorithm.item

import android.view.View

/** A binder that owns the row view it updates. */
interface ViewBinder {
    val view: View
}
