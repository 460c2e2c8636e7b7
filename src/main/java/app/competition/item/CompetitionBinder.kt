/*
 * Binds a CompetitionStore2's ShareRecord to one competition row. The primary description fills
 * the value text, the secondary fills the title, and RankMapper's position drives the ranking
 * label. The rank setter also reads store.state.solveTimes directly to decide whether an unranked
 * row should show anything.
 */
package app.competition.item

import android.view.View
import android.widget.TextView
import app.store.list.ItemViewHolder
import app.store2.ViewModelBinder
import app.work.rx.bindData
import com.milerix.app.R
import unnamed.DescriptionMapper

class CompetitionBinder(@JvmField val rootView: View,
                        holder: ItemViewHolder, @JvmField val store: CompetitionStore2)
    : Function1<ViewModelBinder<ShareRecord>, Unit> {
    override fun invoke(binder: ViewModelBinder<ShareRecord>) {
        binder.bindData(DescriptionMapper.PRIMARY, {
            rootView.findViewById<TextView>(R.id.value).text = it
        }, null)
        // RankMapper yields -999 when position is null, which hides the label; -1 means no rank; 0
        // or more is a zero-based rank.
        binder.bindData(RankMapper, { rank ->
            when (rank) {
                -999 -> rootView.findViewById<TextView>(R.id.ranking).setVisibility(View.GONE)
                else -> {
                    // No rank and no recorded times: nothing to show
                    if (rank == -1 && store.state.solveTimes?.size ?: 0 == 0) {
                        rootView.findViewById<TextView>(R.id.ranking)
                            .setVisibility(View.GONE)
                        return@bindData
                    }
                    // Needed because an earlier emission may have set the label to GONE.
                    rootView.findViewById<TextView>(R.id.ranking).setVisibility(View.VISIBLE)
                    when {
                        // The zero-based rank is shown one-based, so rank 0 displays as [1] and
                        // rank 4 as [5].
                        rank >= 0 -> rootView.findViewById<TextView>(R.id.ranking)
                            .text = "[" + (rank + 1) + "]"
                        rank == -1 -> rootView.findViewById<TextView>(R.id.ranking)
                            .text = "[-]"
                    }
                }
            }
        }, null)
        binder.bindData(DescriptionMapper.SECONDARY, {
            rootView.findViewById<TextView>(R.id.title).text = it
        }, null)
    }

}
