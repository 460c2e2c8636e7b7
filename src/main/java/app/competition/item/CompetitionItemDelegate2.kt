/*
 * Creates and binds rows for a user's competition list. createViewHolder colors the title and the
 * layout background from the current ThemeManager theme once for each new view, then builds the
 * holder. bindViewHolder connects the row's CompetitionListModel to the view through a
 * CompetitionStateBinder, using the holder's disposables.
 */
package app.competition.item

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.flow.createSolidDrawable
import app.flow.dpToPx
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.store.list.ItemViewModel
import app.theme.ThemeManager
import app.work.rx.createViewHolder
import app.work.rx.initAndDispose
import com.milerix.app.R

class CompetitionItemDelegate2 : ItemBinder<ItemViewModel<*>> {

    override fun getItemCount(): Int
        = R.layout.item_user_competition

    override fun bindViewHolder(viewHolder: ItemViewHolder, viewModel: ItemViewModel<*>, position: Int) {
        // Only CompetitionListModel instances may reach this delegate; any other ItemViewModel
        // throws ClassCastException here.
        val competitionlistModel = viewModel as CompetitionListModel
        competitionlistModel.initAndDispose(viewHolder.disposables,
                CompetitionStateBinder(viewHolder.itemView, this, competitionlistModel, viewHolder))
    }

    override fun createViewHolder(itemView: View, parent: ViewGroup): ItemViewHolder {
        val titleView = itemView.findViewById<TextView>(R.id.title)
        titleView.setTextColor(ThemeManager.instance.getTheme().primaryTextColor)
        val layout = itemView.findViewById<LinearLayout>(R.id.layout)
        // The background is a solid drawable in the theme's divider color, sized with 2dp
        // converted to pixels.
        layout.background = createSolidDrawable(ThemeManager.instance.getTheme().dividerColor, 2.dpToPx())
        itemView.findViewById<TextView>(R.id.title)
        return createViewHolder(this, itemView, parent)
    }

}
