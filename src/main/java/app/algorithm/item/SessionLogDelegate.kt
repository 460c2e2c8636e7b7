/*
 * Shows a session's version log as a quoted text row. Styling happens once, when the holder is
 * created: the text size is fixed, and theme colours are applied to the text, a rounded background
 * and the quote icon. Binding only sets the text, which it takes from the model through
 * SessionLogTextGetter.
 */
package app.algorithm.item

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.flow.dpToPx
import app.flow.setImageAccentColor
import app.flow.subscribeThemeDefault
import app.glide.createRoundedDrawable
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.store.list.AnyItemViewModel as ItemViewModel
import app.work.rx.bindData
import app.work.rx.createViewHolder
import app.work.rx.initAndDispose
import com.milerix.app.R

class SessionLogDelegate : ItemBinder<ItemViewModel> {

    override fun getItemCount() = R.layout.item_session_log

    override fun createViewHolder(view: View, parent: ViewGroup): ItemViewHolder {
        with(view) {
            // TextView.textSize is set in scaled pixels, so this is 15sp.
            findViewById<TextView>(R.id.log).textSize = 15f
            subscribeThemeDefault {
                findViewById<TextView>(R.id.log).setTextColor(primaryTextColor)
                // The corner radius is 2dp converted to pixels for the current screen.
                findViewById<View>(R.id.back).background = createRoundedDrawable(dividerColor, 2.dpToPx())
                findViewById<ImageView>(R.id.quotation).setImageAccentColor(secondaryTextColor)
            }
        }
        return createViewHolder(this, view, parent)
    }

    override fun bindViewHolder(holder: ItemViewHolder, model: ItemViewModel, position: Int) {
        // Any other model type fails here with a ClassCastException.
        val viewModel = model as SessionLogViewModel
        with (holder.itemView) {
            viewModel.initAndDispose(holder.disposables) {
                bindData(SessionLogTextGetter, {
                    findViewById<TextView>(R.id.log).text = it
                }, null)
            }
        }
    }
}
