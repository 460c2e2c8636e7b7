/*
 * Picks the list delegate for a grid item. Image item view models get a new ImageItemBinder, and
 * every other item gets a new CameraItemBinder.
 */
package app.imagepicker

import app.picker.image.CameraItemBinder
import app.picker.image.ImageItemBinder
import app.picker.image.ImageItemViewModel
import app.store.list.ItemViewDelegate
import app.store.list.ItemViewModel
import app.store2.ViewModelState

object ItemViewFactory : (ItemViewModel<out ViewModelState>) -> ItemViewDelegate<*, *> {

    override fun invoke(item: ItemViewModel<out ViewModelState>): ItemViewDelegate<*, *> {
        return when (item) {
            is ImageItemViewModel -> {
                ImageItemBinder()
            }
            else -> {
                // Any unrecognized item type lands here too, not only camera items.
                CameraItemBinder()
            }
        }
    }


}
