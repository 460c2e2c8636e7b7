/*
 * Binds the scramble row, whose icon copies the scramble to the clipboard and posts a success
 * event with a copy message. Theme colours tint the title and the icon when the holder is created.
 */
package app.solve.detail

import android.view.View
import android.view.ViewGroup
import app.flow.copyToClipboard
import app.flow.getStringRes
import app.flow.postEvent
import app.flow.setImageAccentColor
import app.flow.subscribeThemeDefault
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.store.list.AnyItemViewModel as ItemViewModel
import app.storage.PostSuccessEvent
import com.milerix.app.R
import kotlinx.android.synthetic.main.item_solve_scramble_copy.view.*

class SolveScrambleCopyAdapter : ItemBinder<ItemViewModel> {
    override fun bindViewHolder(viewHolder: ItemViewHolder, viewModel: ItemViewModel, position: Int) {
        val scrambleModel = viewModel as SolveScrambleModel
        viewHolder.itemView.apply {
            icon.setOnClickListener {
                // Copies the scramble fixed in the model at construction, not one re-read on each
                // click.
                copyToClipboard(scrambleModel.scramble)
                postEvent(PostSuccessEvent(getStringRes(R.string.copy_success)))
            }
        }
    }

    override fun createViewHolder(view: View, parent: ViewGroup): ItemViewHolder = subscribeThemeDefault { val theme = this;
        view.title.setTextColor(theme.secondaryTextColor)
        view.icon.setImageAccentColor(theme.secondaryTextColor)
    }.run { super.createViewHolder(view, parent) }

    // Supplies the row's layout resource id.
    override fun getItemCount(): Int
        = R.layout.item_solve_scramble_copy
}
