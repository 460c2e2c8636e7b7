package app.event

import com.milerix.app.ui.base.ReportActivity
import d.a.a.e
import kotlin.jvm.functions.Function3

class ReportOptionClick(val state: ReportMenuAction) : Function3<e, Int, CharSequence, Unit> {
    override fun invoke(
        dialog: e,
        index: Int,
        text: CharSequence
    ) {
        // The chosen index and text are ignored, so every option opens ReportActivity with the
        // fixed value 2.
        ReportActivity.start(state.context, 2, state.postId, state.commentId)
    }
}
