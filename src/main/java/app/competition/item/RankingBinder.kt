/*
 * Wires a ranking row's views to its CompetitionResultModel. Each bindData pairs a getter on the
 * model with a block that gets the getter's result as this. It sets the name and times text and
 * shows or hides the record badge, both reconstruction views and the WCA id.
 */
package app.competition.item

import android.view.View
import app.store2.ViewModelBinder
import app.work.rx.bindData
import kotlinx.android.synthetic.main.item_competition_ranking.view.*

class RankingBinder(private val itemView: View, private val vm: RankingItem) : (ViewModelBinder<CompetitionResultModel>) -> Unit {
    override fun invoke(itemObservable: ViewModelBinder<CompetitionResultModel>) {
        itemObservable.bindData(getter = { username }) {
            itemView.userName.text = this
        }
        itemObservable.bindData(getter = { isRecord }) {
            itemView.record.visibility = if (this) View.VISIBLE else View.GONE
        }
        // The text link and its icon both follow canShare, so they are always shown or hidden
        // together.
        itemObservable.bindData(getter = { canShare }) {
            itemView.reconstruction.visibility = if (this) View.VISIBLE else View.GONE
        }
        itemObservable.bindData(getter = { canShare }) {
            itemView.reconstructionImage.visibility = if (this) View.VISIBLE else View.GONE
        }
        itemObservable.bindData(getter = { times }) {
            itemView.times.text = this
        }
        // An empty wcaId hides the WCA id view, and any other value shows it.
        itemObservable.bindData(getter = { wcaId.isNotEmpty() }) {
            itemView.wcaId.visibility = if (this) View.VISIBLE else View.GONE
        }
    }
}
