/*
 * Renders spacer rows whose height comes from an ItemHeightModel. The showDivider flag decides how
 * the background is themed: true subscribes a BackgroundColorBinder on every bind, and false sets
 * the theme's divider color once at creation.
 */
package app.ui.items

import android.view.View
import android.view.ViewGroup
import app.flow.subscribeTheme
import app.flow.subscribeThemeDefault
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.work.rx.createViewHolder
import com.milerix.app.R

class DividerItemDelegate(val showDivider: Boolean = false) :
    ItemBinder<ItemHeightModel> {
    override fun bindViewHolder(
        viewHolder: ItemViewHolder,
        viewModel: ItemHeightModel,
        position: Int
    ) {
        val view = viewHolder.itemView
        if (showDivider) {
            viewHolder.disposables.subscribeTheme(BackgroundColorBinder(view))
        }
        val lParams = view.layoutParams
        // Height is written only when it differs. For example, a model height of 8 against current
        // params of 8 leaves the params untouched.
        if (lParams.height != viewModel.currentModel.height) {
            lParams.height = viewModel.currentModel.height
        }
    }

    override fun createViewHolder(view: View, parent: ViewGroup): ItemViewHolder {
        if (!showDivider) {
            subscribeThemeDefault { val theme = this; view.setBackgroundColor(theme.dividerColor) }
        }
        return super.createViewHolder(view, parent)
    }

    /**
     * Returns the layout resource for this row type.
     */
    override fun getItemCount(): Int = R.layout.item_divider
}
