/*
 * Supplies one shared, stateless handler that does nothing, for MaterialDialog buttons that need a
 * click action.
 */
package com.milerix.app.ui.algorithm.create

import com.afollestad.materialdialogs.MaterialDialog

/** Dialog button action that does nothing. */
class NoOpDialogAction : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
    }

    companion object {
        @JvmField
        val noOpAction: NoOpDialogAction = NoOpDialogAction()
    }
}
