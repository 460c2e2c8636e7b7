package app.dialog

import android.content.Context
import com.milerix.app.ui.algorithm.create.EditSessionActivity

class EditSessionConsumer(
    private val owner: PublishSheet,
    private val context: Context,
    private val isShared: Boolean
) : io.reactivex.functions.Consumer<String> {
    override fun accept(t: String) {
        EditSessionActivity.launch(context, t, owner.sourceType, isShared)
        // Dismissal comes only after the launch, so the sheet closes once the editor is started.
        owner.dialog.dismiss()
    }
}
