/*
 * Click handler that shows a delete confirmation, then posts a removal event carrying the solve's
 * appId; nothing is removed here directly.
 */
package app.solve.detail

import android.view.View
import app.event.RemoveSolutionEvent
import app.flow.getStringRes
import app.flow.postEvent
import app.glide.showDeleteDialog
import app.store.list.ItemViewHolder
import com.milerix.app.R

class DeleteSessionClickListener(val view: View, val viewModel: SolutionStatsModelHolder, viewHolder: ItemViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        showDeleteDialog(view.context, getStringRes(R.string.sure_to_delete)) {
            // The model is read when the callback runs, not at click time.
            RemoveSolutionEvent((viewModel.model as SolveDetailItem).appId).postEvent()
        }
    }
}
