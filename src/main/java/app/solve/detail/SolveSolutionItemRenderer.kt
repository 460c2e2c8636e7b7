/*
 * Renders a solution row for a SolutionStatsModelHolder. It binds the solution text and remark
 * into the row's views, and wires the delete, copy and row clicks to listeners that get this
 * holder. Theme colours are applied to the view before the base class creates the view holder.
 */
package app.solve.detail

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.migration.SessionManager
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import com.milerix.app.R
import app.flow.createSolidDrawable
import app.flow.dpToPx
import app.flow.setImageAccentColor
import app.flow.subscribeThemeDefault
import app.work.rx.bind
import app.work.rx.bindData

class SolveSolutionItemRenderer : ItemBinder<SolutionStatsModelHolder> {
    /**
     * Supplies the layout resource used for this row.
     */
    override fun getItemCount(): Int = R.layout.item_solve_solution


    override fun bindViewHolder(
        viewHolder: ItemViewHolder, viewModel: SolutionStatsModelHolder, position: Int
    ) {
        viewHolder.itemView.apply {

            // Bindings go into the view holder's disposables.
            viewModel.bind(viewHolder.disposables) {
                bindData(SolutionSelector, {
                    // A trailing space is appended to the solution text.
                    findViewById<TextView>(R.id.solution).text = "$it "
                }, null)

                bindData(SolveNoteSelector, {
                    // A non-empty remark is wrapped in parentheses, so "fast" shows as "(fast)".
                    // An empty remark clears the field.
                    findViewById<TextView>(R.id.remark).text = when {
                        it.isEmpty() -> {
                            ""
                        }
                        else -> {
                            "($it)"
                        }
                    }
                }, null)
            }

            // Deletion asks first, then removes this solution's row; the solve keeps the rest.
            findViewById<ImageView>(R.id.delete).setOnClickListener(DeleteSessionClickListener(this, viewModel, viewHolder))
            // Copies the scramble, the solution and its stats.
            findViewById<ImageView>(R.id.copy).setOnClickListener(CopySolveClickListener(viewModel, viewHolder))
            // Tapping the row opens the reconstruction of this item's scramble and solution.
            setOnClickListener(OpenReconstructionClickListener(this, viewModel, viewHolder))
        }
    }

    override fun createViewHolder(view: View, parent: ViewGroup): ItemViewHolder {
        // Inside the theme subscription, the divider colour becomes a 2dp solid background.
        // Solution and remark use the primary text colour, and both icons use the secondary
        // colour.
        subscribeThemeDefault {
            view.run {
                background = createSolidDrawable(dividerColor, dpToPx(2))
                findViewById<TextView>(R.id.solution).setTextColor(primaryTextColor)
                findViewById<TextView>(R.id.remark).setTextColor(primaryTextColor)
                findViewById<ImageView>(R.id.delete).setImageAccentColor(secondaryTextColor)
                findViewById<ImageView>(R.id.copy).setImageAccentColor(secondaryTextColor)
            }
        }
        return super.createViewHolder(view, parent)
    }
}
