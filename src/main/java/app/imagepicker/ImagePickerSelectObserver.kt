/*
 * Handles a tap on a grid image, taking one of three paths based on ImagePicker's global flags. In
 * video mode it crops the item, in picking mode it toggles the selection and finishes, and
 * otherwise it opens the full-screen preview at the tapped photo.
 */
package app.imagepicker

import android.content.Intent
import app.picker.image.ItemImageModel
import app.picker.image.ImageItemViewModel
import com.milerix.picker.ImagePickerActivity
import com.milerix.picker.ImagePreviewActivity
import io.reactivex.functions.Consumer
import kotlin.math.max

class ImagePickerSelectObserver(private val activity: ImagePickerActivity) :
    Consumer<ImageItemViewModel> {

    override fun accept(item: ImageItemViewModel) {

        val itemModel = item.currentModel as ItemImageModel

        if (ImagePicker.showVideo) {
            // Video mode discards any earlier selection before cropping the single tapped item.
            ImagePicker.selectedUris.clear()
            ImagePicker.cropImage(activity, itemModel.uri)
        } else {

            if (ImagePicker.isPicking) {

                // Stored selections are pairs, and they are matched on their first element, the
                // uri.
                if (ImagePicker.selectedUris.any {
                        it.first == itemModel.uri
                    }) {

                    ImagePicker.removeSelected(itemModel.uri)
                } else {
                    ImagePicker.addSelected(itemModel.uri)
                }

                // In picking mode, every tap ends the picker right after toggling, with a null
                // path.
                ImagePicker.finishWithPath(null)
            } else {

                val model = activity.selector.currentModel as ImagePickerModel
                val photos = model.albums[model.currentIndex].photos

                // indexOf gives -1 when the uri is not among the current album's photos; the max
                // below turns that into 0.
                val currentIndex = photos.indexOf(itemModel.uri)

                // The photo list reaches the preview through a static field, which is set before
                // the activity starts.
                ImagePreviewActivity.imageUris = photos

                activity.startActivity(
                    Intent(
                        activity,
                        ImagePreviewActivity::class.java
                    ).apply {
                        putExtra("index", max(0, currentIndex))
                    })

            }
        }
    }

}
