/*
 * Click handler that copies a solve's scramble, content and remark to the clipboard, then posts a
 * success event with a localized message.
 */
package app.solve.detail

import android.view.View
import app.flow.copyToClipboard
import app.flow.getStringRes
import app.flow.postEvent
import app.storage.PostSuccessEvent
import app.store.list.ItemViewHolder
import com.milerix.app.R

class CopySolveClickListener(private val viewModel: SolutionStatsModelHolder, viewHolder: ItemViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        val item = (viewModel.model) as SolveDetailItem
        // Blank lines separate the three parts; an empty remark still leaves the trailing
        // blank-line separator.
        copyToClipboard("${item.scramble}\n\n${item.content}\n\n${item.remark}")
        PostSuccessEvent(getStringRes(R.string.copy_success)).postEvent()
    }
}
