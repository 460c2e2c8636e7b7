/*
 * Wires clicks on the row's join button, through the TERTIARY clicks mapper, to a
 * JoinCompetitionAction. The action is passed to context.checkUser instead of being run directly.
 */
package app.competition.item

import android.view.View
import android.widget.TextView
import app.store.list.ItemViewHolder
import app.store2.ObservableBinder
import app.work.rx.bindWidgetAction
import app.post.images.checkUser
import com.milerix.app.R
import unnamed.ClicksObservableMapper

internal class JoinButtonBinder(private val rootView: View, private val viewHolder: ItemViewHolder,
                                private val store: CompetitionStore2) : Function1<ObservableBinder, Unit> {

    override fun invoke(binder: ObservableBinder) {
        binder.bindWidgetAction(ClicksObservableMapper.TERTIARY, rootView.findViewById<TextView>(R.id.join)) {
            val context = rootView.context
            // Read at click time, so the current state is used, not the state at binding.
            val itemID = store.state.itemId
            val itemName = store.state.itemName
            context.checkUser(JoinCompetitionAction(context, itemID, itemName, true))
        }
    }
}
