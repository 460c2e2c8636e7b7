/*
 * Dialog callback that starts CreateBriveRiaActivity with an empty string argument when invoked
 * and leaves the passed dialog untouched.
 */
package app.dialog

import android.content.Context
import com.milerix.app.box.BriveRia
import com.milerix.app.ui.person.setting.common.CreateBriveRiaActivity

class CreateTagAction(
    private val context: Context,
    private val tags: List<BriveRia>,
    private val options: List<*>,
    private val onSelected: (List<BriveRia>) -> Unit
) : Function1<com.afollestad.materialdialogs.MaterialDialog, Unit> {
    override fun invoke(dialog: com.afollestad.materialdialogs.MaterialDialog) {
        CreateBriveRiaActivity.start(context, "")
    }
}
