package app.solve.detail

import android.view.View
import app.core.AppConstants
import app.store.list.ItemViewHolder
import com.milerix.app.ui.timer.ReconstructionActivity
import org.jetbrains.anko.startActivity

class OpenReconstructionClickListener(val view: View, private val viewModel: SolutionStatsModelHolder, viewHolder: ItemViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        val item = viewModel.model as SolveDetailItem
        // Starts ReconstructionActivity from the row's context with three extras. The item is read
        // when clicked, not when bound.
        view.context.startActivity<ReconstructionActivity>(
                AppConstants.EXTRA_PUZZLE to item.puzzle,
                AppConstants.EXTRA_SCRAMBLE to item.scramble,
                AppConstants.EXTRA_RECONSTRUCTION to item.solution
        )
    }
}
