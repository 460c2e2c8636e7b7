/*
 * Passes over-count events only while the preview is resumed and ImagePicker is not in picking
 * mode.
 */
package app.imagepicker

import com.milerix.picker.ImagePreviewActivity
import io.reactivex.functions.Predicate

class ImagePreviewCheckedFilter(private val activity: ImagePreviewActivity) : Predicate<OverCountEvent> {

    override fun test(it: OverCountEvent): Boolean {
        return activity.isResumed && !ImagePicker.isPicking
    }

}
