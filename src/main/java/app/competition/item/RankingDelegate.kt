/*
 * Binds competition ranking rows in a list. createViewHolder applies text style and theme colours
 * once per view. bindViewHolder fills the rank and average, attaches RankingBinder with the
 * holder's disposables, and sets the reconstruction click handlers. A click opens the share dialog
 * only when the row can share, the competition item lookup returns a value, the share list is not
 * empty and the feature flag is on. When the lookup returns null, a toast asks the user to join
 * first.
 */
package app.competition.item

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.algorithm.dao.CompetitionInfo
import app.competition.model.CompetitionShare
import app.event.FeatureFlags
import app.flow.getStringRes
import app.flow.postEvent
import app.flow.setImageAccentColor
import app.flow.subscribeThemeDefault
import app.migration.SessionManager
import app.migration.TextStyler
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.store.list.AnyItemViewModel as ItemViewModel
import app.storage.FailedToast
import app.work.rx.defaultViewHolder
import app.work.rx.initAndDispose
import com.milerix.app.R
import com.milerix.app.ui.competition.CompetitionRankingActivity
import kotlinx.android.synthetic.main.item_competition_ranking.view.*

class RankingDelegate : ItemBinder<ItemViewModel> {
    // Returns the row layout resource id, not a count.
    override fun getItemCount(): Int = R.layout.item_competition_ranking

    override fun bindViewHolder(viewHolder: ItemViewHolder, viewModel: ItemViewModel, position: Int) {
        // Rows given to this delegate must be RankingItem, or the cast throws.
        viewModel as RankingItem
        viewHolder.itemView.apply {
            // The rank comes from the list position, which is zero-based: position 0 shows "1".
            ranking.text = (position + 1).toString()
            val avg = (viewModel.state as CompetitionResultModel).average
            // -1 marks an average that does not count, so "DNF" is shown. Any other value is
            // formatted with the user's timer settings.
            if (avg == -1L) {
                this.avg.text = "DNF"
            } else {
                this.avg.text = SessionManager.instance.timerSetting.format((viewModel.state as CompetitionResultModel).average)
            }
            // The holder's disposables own the bindings, so they end with the holder and not with
            // the row data.
            viewModel.initAndDispose(viewHolder.disposables, RankingBinder(this@apply, viewModel))

            // The listener reads the state at click time and does nothing when canShare is false,
            // even if the view happens to be visible.
            reconstruction.setOnClickListener {
                (viewModel.state as CompetitionResultModel).let { if (it.canShare) onReconstructionClick(context, it.competition, it.item, it.share) }
            }
            reconstructionImage.setOnClickListener {
                (viewModel.state as CompetitionResultModel).let { if (it.canShare) onReconstructionClick(context, it.competition, it.item, it.share) }
            }
        }
    }

    override fun createViewHolder(view: View, parent: ViewGroup): ItemViewHolder {
        with(view) {
            // Style and theme are set once per created view, not on every bind, because recycled
            // views keep them.
            TextStyler.applyTextStyle(view, fontSize = 15f, sizeInSp = false, bottomMarginDp = 12f)
            subscribeThemeDefault {
                avg.setTextColor(primaryTextColor)
                ranking.setTextColor(primaryTextColor)
                reconstructionImage.setImageAccentColor(accentColor)
                reconstruction.setTextColor(accentColor)
                // The label is the reconstruction string wrapped in square brackets, for example
                // "[" + text + "]".
                reconstruction.text = "[${getStringRes(R.string.reconstruction)}]"
            }
        }
        return defaultViewHolder(view, parent)
    }

    // Only members of the competition item may open the shared reconstructions
    private fun onReconstructionClick(context: Context, competitionId: String, itemId: String, list: List<CompetitionShare>) {
        if (CompetitionInfo.getItemValue(CompetitionInfo.findById(competitionId), itemId) != null) {
            // A member whose share list is empty, or who has the feature flag off, gets no dialog
            // and no toast.
            if (list.isNotEmpty() && FeatureFlags.isCompetitionReconstructionEnabled) {
                CompetitionRankingActivity.showShareDialog(context, list)
            }
        } else {
            // A null value from the item lookup sends a failure toast in place of the dialog.
            postEvent(FailedToast(getStringRes(R.string.join_in_competition_first)))
        }
    }
}
