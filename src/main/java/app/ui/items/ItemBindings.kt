/*
 * Binds a color-picker row to its ItemModel<NullableColor>. It sets the title text and a color
 * swatch, and picks a trailing icon by index, the same way ContentItemAdapter does for text rows.
 */
package app.ui.items

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.store.list.ItemViewHolder
import app.store2.ViewModelBinder
import app.work.rx.bindData
import app.flow.createSolidDrawable
import app.flow.dpToPx
import com.milerix.app.R

class ItemBindings(
    private val view: View,
    private val state: ColorPickerItem,
    holder: ItemViewHolder
) : (ViewModelBinder<ItemModel<NullableColor>>) -> Unit {
    override fun invoke(binder: ViewModelBinder<ItemModel<NullableColor>>) {
        binder.bindData(TitleSelector, {
            view.findViewById<TextView>(R.id.content).text = it
        })
        // A NullableColor whose color is null draws the swatch in state.defaultColor instead, so
        // an unset color still shows a swatch.
        binder.bindData(NullableColorSelector, { color ->
            val view = view.findViewById<View>(R.id.value)
            view.background = createSolidDrawable(
                color.color ?: state.defaultColor,
                dpToPx(2)
            )
        })
        binder.bindData(PositionSelector, {
            // This uses the same mapping as text rows: 0 hides the icon, 1 shows an arrow and 2
            // shows a more-vert icon, while any other value leaves the icon unchanged.
            when (it) {
                0 -> view.findViewById<ImageView>(R.id.icon).visibility = View.GONE
                1 -> {
                    view.findViewById<ImageView>(R.id.icon).visibility = View.VISIBLE
                    view.findViewById<ImageView>(R.id.icon).setImageResource(R.mipmap.ic_arrow_right)
                }
                2 -> {
                    view.findViewById<ImageView>(R.id.icon).visibility = View.VISIBLE
                    view.findViewById<ImageView>(R.id.icon).setImageResource(R.mipmap.ic_more_vert_white_24)
                }
            }
        })
    }

}
