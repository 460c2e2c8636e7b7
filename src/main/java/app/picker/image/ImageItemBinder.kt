/*
 * Binds image tiles in the picker list to their ImageItemViewModel. createViewHolder hides or
 * shows the checkbox area from ImagePicker's picking mode. bindViewHolder wires two pipelines, one
 * from the item's uri to the thumbnail loader and one from its selected flag to the checkbox. It
 * then installs the click listener that edits the shared selection, and hands the subscriptions to
 * the holder's disposables.
 */
package app.picker.image

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatCheckBox
import app.imagepicker.ImagePicker
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.store.list.AnyItemViewModel as ItemViewModel
import app.work.rx.disposeAll
import app.work.rx.initAndCollect
import com.milerix.app.R
import com.milerix.picker.InterceptRelativeLayout

class ImageItemBinder() : ItemBinder<ItemViewModel> {
    override fun getItemCount(): Int = R.layout.item_picker_image

    override fun createViewHolder(view: View, parent: ViewGroup): ItemViewHolder {
        // isPicking is read only here, so a holder keeps this visibility until it is created
        // again.
        view.findViewById<InterceptRelativeLayout>(R.id.checkBoxLayout)
                .visibility = if (ImagePicker.isPicking) View.GONE else View.VISIBLE
        return ItemViewHolder(view)
    }

    override fun bindViewHolder(viewHolder: ItemViewHolder, viewModel: ItemViewModel,
                                position: Int) {
        viewModel as ImageItemViewModel
        val itemView = viewHolder.itemView
        // Each outer binding sets a duplicate-dropping stream transform, and its inner binding
        // gives the selector that takes the value out of ItemImageModel and the consumer that
        // writes it to the view.
        val collect = viewModel.initAndCollect {
            addBinding {
                setStateTransform(DistinctUriStream)
                addBinding {
                    setSelector(ImageUriSelector)
                    setConsumer {
                        // The thumbnail is requested at 256 by 256.
                        ImagePicker.loadImage(itemView.findViewById<ImageView>(R.id.image), it, 256, 256)
                    }
                }
            }
            addBinding {
                setStateTransform(DistinctBooleanStream)
                addBinding {
                    setSelector(SelectableFilter)
                    setConsumer {
                        val checkBox = itemView.findViewById<AppCompatCheckBox>(R.id.checkBox)
                        checkBox.isChecked = it
                    }
                }
            }
        }
        itemView.findViewById<InterceptRelativeLayout>(R.id.checkBoxLayout)
                .setOnClickListener(CheckBoxClickListener(viewModel, viewHolder))
        // Ties the bindings collected above to viewHolder.disposables through disposeAll.
        collect.disposeAll(viewHolder.disposables)
    }
}
