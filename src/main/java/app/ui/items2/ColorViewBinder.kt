/*
 * Binds colour rows: createViewHolder makes a ShapeView through the subclass hook and adds it to
 * the row layout, and bindViewHolder copies the model's checkVip flag onto that view.
 */
package app.ui.items2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.shapes.ShapeView
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.store.list.ItemViewModel
import app.work.rx.createViewHolder

abstract class ColorViewBinder : ItemBinder<ItemViewModel<*>> {
    /**
     * Set by createViewHolder; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var colorView: ShapeView

    override fun createViewHolder(view: View, parent: ViewGroup): ItemViewHolder {
        // The row's root view must be a ViewGroup, otherwise the cast below throws.
        colorView = createColorView(view.context)
        (view as ViewGroup).addView(colorView)

        return view.createViewHolder(parent)
    }

    abstract fun createColorView(context: Context): ShapeView

    // The row layout, which each colour row gives as getLayoutRes
    override fun getItemCount(): Int = getLayoutRes()

    abstract fun getLayoutRes(): Int

    private fun ShapeView.setCheckVip(checkVip: Boolean) {
        this.checkVip = checkVip
    }

    override fun bindViewHolder(
            viewHolder: ItemViewHolder,
            viewModel: ItemViewModel<*>,
            position: Int,
    ) {
        // Rows bound here must use a ColorItemModel, or this cast throws.
        viewModel as ColorItemModel

        colorView.setCheckVip(viewModel.checkVip)
    }
}
