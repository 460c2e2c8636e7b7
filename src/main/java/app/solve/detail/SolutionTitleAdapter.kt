/*
 * Binds the solution title row, whose add button opens algorithm creation for the row's solve. At
 * click time it re-reads the title model and checks that the solve still exists in SolveStore. It
 * then passes the premium check, builds a scrambler from the puzzle and scramble, and starts
 * CreateAlgorithmActivity with the scrambler's name. Theme colours are applied when the holder is
 * created.
 */
package app.solve.detail

import android.view.View
import android.view.ViewGroup
import app.event.ScrambleFactory
import app.algorithm.dao.SolveStore
import app.flow.getStringRes
import app.flow.setImageAccentColor
import app.flow.subscribeThemeDefault
import app.glide.checkPremium
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.store.list.AnyItemViewModel as ItemViewModel
import com.milerix.app.R
import com.milerix.app.ui.algorithm.add.CreateAlgorithmActivity
import kotlinx.android.synthetic.main.item_solve_solution_title.view.*

class SolutionTitleAdapter : ItemBinder<ItemViewModel> {
    override fun bindViewHolder(viewHolder: ItemViewHolder, viewModel: ItemViewModel, position: Int) {
        val titleViewModel = viewModel as SolutionTitleViewModel
        viewHolder.itemView.apply {
            add.setOnClickListener {
                // A click does nothing when no stored solve has this id.
                if (SolveStore.findById((titleViewModel.currentModel() as ItemSolveSolutionTitleModel).id) != null)
                    viewHolder.itemView.context.checkPremium(getStringRes(R.string.add_reconstruction), AlwaysTrueProvider) {
                        // If newScrambler or getName yields null, the safe calls skip starting the
                        // activity.
                        ScrambleFactory.newScrambler(
                            (titleViewModel.currentModel() as ItemSolveSolutionTitleModel).puzzle,
                            (titleViewModel.currentModel() as ItemSolveSolutionTitleModel).scramble
                        )?.getName()?.let { scr ->
                            CreateAlgorithmActivity.start(
                                viewHolder.itemView.context,
                                (titleViewModel.currentModel() as ItemSolveSolutionTitleModel).puzzle,
                                "",
                                scr,
                                false,
                                false,
                                false,
                                true,
                                false
                            )
                        }
                    }
            }
        }
    }

    // The theme block tints the title and the button; run then ignores its result and returns the
    // holder from the default ItemBinder implementation.
    override fun createViewHolder(view: View, parent: ViewGroup): ItemViewHolder = subscribeThemeDefault { val theme = this;
        view.title.setTextColor(theme.secondaryTextColor)
        view.add.setImageAccentColor(theme.secondaryTextColor)
    }.run { super.createViewHolder(view, parent) }

    // Supplies the row's layout resource id.
    override fun getItemCount(): Int
        = R.layout.item_solve_solution_title
}
