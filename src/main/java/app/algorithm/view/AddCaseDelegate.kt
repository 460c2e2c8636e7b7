/*
 * Binds the add-case tile. When the holder is created, it colors the add label from the theme's
 * secondary text color, gives it a rounded stroked background and sizes it as a square scaled to
 * the screen width. Binding only checks the model type.
 */
package app.algorithm.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.flow.dpToPx
import app.flow.subscribeThemeDefault
import app.glide.createRoundedDrawableWithStroke
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.store.list.AnyItemViewModel as ItemViewModel
import app.theme.ThemeManager
import app.feed.rx.ScreenUtils
import com.milerix.app.R

class AddCaseDelegate : ItemBinder<ItemViewModel> {
    override fun getItemCount() = R.layout.item_add_case

    override fun createViewHolder(v: View, p: ViewGroup): ItemViewHolder {
        val add = v.findViewById<TextView>(R.id.add)
        subscribeThemeDefault {
            add.setTextColor(ThemeManager.theme.secondaryTextColor)
        }
        add.background =
            createRoundedDrawableWithStroke(ThemeManager.theme.secondaryTextColor, dpToPx(8))
        // The side is 80% of a third of the screen width after three 8dp gaps. For example, on a
        // 1080px screen where 8dp is 24px: (1080 - 72) / 3 = 336, then 336 * 0.8 = 268.8, which
        // toInt truncates to 268.
        val imageSize = ((ScreenUtils.screenWidth() - dpToPx(8) * 3) / 3 * 0.8).toInt()
        val layoutParams = add.layoutParams
        layoutParams.width = imageSize
        layoutParams.height = imageSize
        // Assigning layoutParams back makes the view pick up the new width and height.
        add.layoutParams = layoutParams
        return super.createViewHolder(v, p)
    }

    override fun bindViewHolder(v: ItemViewHolder, m: ItemViewModel, p: Int) {
        // The cast only checks the type and throws ClassCastException for any other model. Nothing
        // is bound.
        m as AddCaseViewModel
    }
}
