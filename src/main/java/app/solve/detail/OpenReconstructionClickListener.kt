/*
 * Click handler that opens ReconstructionActivity for the bound solve, passing puzzle, scramble
 * and solution as intent extras.
 */
package app.solve.detail

import android.view.View
import app.core.AppConstants
import app.store.list.ItemViewHolder
import com.milerix.app.ui.timer.ReconstructionActivity
import org.jetbrains.anko.startActivity

class OpenReconstructionClickListener(val view: View, private val viewModel: SolutionStatsModelHolder, viewHolder: ItemViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        val item = viewModel.model as SolveDetailItem
        // The puzzle goes under KEY_SESSION_ID, and scramble and solution under dataKey1 and
        // dataKey2, so the activity must read those keys.
        view.context.startActivity<ReconstructionActivity>(
                AppConstants.KEY_SESSION_ID to item.puzzle,
                AppConstants.dataKey1 to item.scramble,
                AppConstants.dataKey2 to item.solution
        )
    }
}
