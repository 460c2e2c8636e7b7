/*
 * Binds tag rows with the item_setting_tag layout. createViewHolder colours the name and remark
 * from the current theme, and bindViewHolder attaches a TagViewObserver and a TagItemBinder2 to
 * the row's model, both tied to the holder's disposables.
 */
package app.ui.items2

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.store.list.ItemViewModel
import app.theme.ThemeManager
import app.work.rx.createViewHolder
import app.work.rx.initAndDispose
import app.work.rx.initAndDisposeWith
import com.milerix.app.R

class TagItemBinder : ItemBinder<ItemViewModel<*>> {

    override fun getItemCount(): Int = R.layout.item_setting_tag

    override fun createViewHolder(view: View, parent: ViewGroup): ItemViewHolder {
        // The colours are read once from the current theme when the holder is created.
        view.findViewById<TextView>(R.id.name).apply {
            setTextColor(ThemeManager.instance.getTheme().primaryTextColor)
        }
        view.findViewById<TextView>(R.id.remark).apply {
            setTextColor(ThemeManager.instance.getTheme().secondaryTextColor)
        }
        return view.createViewHolder(parent)
    }

    override fun bindViewHolder(
            viewHolder: ItemViewHolder,
            viewModel: ItemViewModel<*>,
            position: Int
    ) {
        // Throws ClassCastException unless the row's model is a BriveRiaModel.
        viewModel as BriveRiaModel
        val view = viewHolder.itemView

        (viewModel as app.store2.StatePresenter<ItemSettingTagModel>).initAndDispose(
                viewHolder.disposables,
                TagViewObserver(view)
        )

        viewModel.initAndDisposeWith(
                viewHolder.disposables,
                TagItemBinder2(
                        view = view,
                        binder = this@TagItemBinder,
                        viewModel = viewModel,
                        viewHolder = viewHolder
                )
        )
    }
}
