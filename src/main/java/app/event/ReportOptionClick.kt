/*
 * Callback for a list-selection dialog that opens the report screen for the held post and comment.
 */
package app.event

import com.milerix.app.ui.base.ReportActivity
import com.afollestad.materialdialogs.MaterialDialog
import kotlin.Function3

class ReportOptionClick(val state: ReportMenuAction) : Function3<MaterialDialog, Int, CharSequence, Unit> {
    override fun invoke(
        dialog: MaterialDialog,
        index: Int,
        text: CharSequence
    ) {
        // Dialog, index and text are all ignored, so every option starts the same screen with a
        // fixed 2.
        ReportActivity.start(state.context, 2, state.postId, state.commentId)
    }
}
