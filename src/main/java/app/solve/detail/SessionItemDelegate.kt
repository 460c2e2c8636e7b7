/*
 * List item binder for a session row: creating a view subscribes its title and icon colors to the
 * theme, and binding hooks the title to the session name and the three icons to action dialogs,
 * both tied to the row's disposables.
 */
package app.solve.detail

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.flow.setImageAccentColor
import app.flow.subscribeTheme
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.store.list.AnyItemViewModel as ItemViewModel
import app.theme.Theme
import app.work.rx.createViewHolder as createItemViewHolder
import app.work.rx.initAndDispose
import app.work.rx.initAndDisposeWith
import com.milerix.app.R

class SessionItemDelegate : ItemBinder<ItemViewModel> {

    /**
     * Returns a layout resource id despite the method name.
     */
    override fun getItemCount(): Int = R.layout.item_session

    override fun bindViewHolder(viewHolder: ItemViewHolder, viewModel: ItemViewModel, position: Int) {
        // Throws ClassCastException unless the view model is a SessionNameHolder.
        val holder = viewModel as SessionNameHolder
        val itemView = viewHolder.itemView
        // The title uses initAndDispose and the buttons use initAndDisposeWith, matching a
        // ViewModelBinder and an ObservableBinder callback respectively.
        holder.initAndDispose(viewHolder.disposables, SessionTitleBinding(itemView))
        holder.initAndDisposeWith(viewHolder.disposables, SessionButtonsBinder(itemView, this, holder, viewHolder))
    }

    override fun createViewHolder(view: View, parent: ViewGroup): ItemViewHolder {
        subscribeTheme(binder = SessionColorBinder(view))
        return createItemViewHolder(view, parent)
    }

    class SessionColorBinder(private val view: View) : (Theme) -> Unit {

        override fun invoke(theme: Theme) {
            view.findViewById<TextView>(R.id.title).setTextColor(theme.primaryTextColor)
            view.findViewById<ImageView>(R.id.delete).setImageAccentColor(theme.secondaryTextColor)
            view.findViewById<ImageView>(R.id.edit).setImageAccentColor(theme.secondaryTextColor)
            view.findViewById<ImageView>(R.id.clear).setImageAccentColor(theme.secondaryTextColor)
        }
    }
}
