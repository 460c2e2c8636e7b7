/*
 * Binds competition rows in a list. createViewHolder tints the row's fixed views once from the
 * default theme. bindViewHolder then wires theme updates, state rendering and join-button actions
 * into viewHolder.disposables, so every subscription's lifetime is tied to that holder's
 * disposable set.
 */
package app.competition.item

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.util.helpers.CommonHelpers.applyBackground
import app.flow.setImageAccentColor
import app.flow.subscribeTheme
import app.flow.subscribeThemeDefault
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.store.list.AnyItemViewModel as ItemViewModel
import app.work.rx.bindActions
import app.work.rx.bindState
import app.work.rx.newViewHolder
import com.milerix.app.R

class CompetitionItemDelegate : ItemBinder<ItemViewModel> {
  /**
   * Returns the competition row's layout resource id.
   */
  override fun getItemCount(): Int = R.layout.item_competition

  override fun createViewHolder(view: View, parent: ViewGroup): ItemViewHolder {
    // Colours set here apply once, at creation; later theme changes for a bound row go through
    // CompetitionRowColorizer.
    subscribeThemeDefault { val it = this;
      view.findViewById<TextView>(R.id.ranking).setTextColor(it.primaryTextColor)
      view.findViewById<ImageView>(R.id.icon).setImageAccentColor(it.dividerColor)
      applyBackground(2, it.primaryTextColor, view.findViewById<TextView>(R.id.join))
      view.findViewById<TextView>(R.id.join).setTextColor(it.primaryTextColor)
      view.findViewById<TextView>(R.id.title).setTextColor(it.primaryTextColor)
      view.findViewById<TextView>(R.id.avg).setTextColor(it.primaryTextColor)
      view.findViewById<TextView>(R.id.value).setTextColor(it.secondaryTextColor)
    }
    return newViewHolder(view, parent)
  }

  override fun bindViewHolder(viewHolder: ItemViewHolder, viewModel: ItemViewModel, position: Int) {
    // Throws ClassCastException if any view model other than CompetitionStore2 is bound through
    // this delegate.
    val store = viewModel as CompetitionStore2
    val itemView = viewHolder.itemView
    subscribeTheme(viewHolder.disposables, CompetitionRowColorizer(itemView))
    store.bindState(viewHolder.disposables, CompetitionBinder(itemView, viewHolder, store))
    store.bindActions(viewHolder.disposables, JoinButtonBinder(itemView, viewHolder, store))
  }

  companion object

}
