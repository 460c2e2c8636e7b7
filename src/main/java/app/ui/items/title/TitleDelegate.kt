/*
 * Renders a section title row: the title text and icon are tinted with the theme's secondary color
 * at creation, and each bind sets the text and picks the icon image and visibility from the
 * TitleModel's icon code.
 */
package app.ui.items.title

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.flow.setImageAccentColor
import app.flow.subscribeThemeDefault
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.store.list.AnyItemViewModel as ItemViewModel
import com.milerix.app.R

class TitleDelegate : ItemBinder<ItemViewModel> {

    override fun createViewHolder(view: View, parent: ViewGroup): ItemViewHolder {

        subscribeThemeDefault { val it = this;
            view.findViewById<TextView>(R.id.title).setTextColor(it.secondaryTextColor)
            view.findViewById<ImageView>(R.id.icon).setImageAccentColor(
                it.secondaryTextColor
            )
        }
        return super.createViewHolder(view, parent)
    }

    override fun getItemCount(): Int = R.layout.item_title

    override fun bindViewHolder(viewHolder: ItemViewHolder, viewModel: ItemViewModel, position: Int) {
        val titleViewModel = viewModel as TitleViewModel
        val view = viewHolder.itemView
        // TitleViewModel exposes its state as ViewModelState, so currentModel is cast to
        // TitleModel before its fields are read.
        view.findViewById<TextView>(R.id.title).text = (titleViewModel.currentModel as TitleModel).title
        (titleViewModel.currentModel as TitleModel).icon.let {
            // For example icon 2 makes the icon visible with the overflow image; any code besides
            // 0, 1 or 2 matches no branch and leaves the icon as the previous bind set it.
            when (it) {
                1 -> {
                    view.findViewById<ImageView>(R.id.icon).visibility = View.VISIBLE
                    view.findViewById<ImageView>(R.id.icon).setImageResource(R.mipmap.ic_arrow_right)
                }
                2 -> {
                    view.findViewById<ImageView>(R.id.icon).visibility = View.VISIBLE
                    view.findViewById<ImageView>(R.id.icon).setImageResource(R.mipmap.ic_more_vert_white_24)
                }
                0 -> {
                    view.findViewById<ImageView>(R.id.icon).visibility = View.GONE
                }
            }
        }
    }
}
