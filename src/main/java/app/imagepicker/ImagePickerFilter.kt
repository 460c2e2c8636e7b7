/*
 * Lets over-count events through only while the activity is resumed and ImagePicker is not in
 * picking mode.
 */
package app.imagepicker

import com.milerix.picker.ImagePickerActivity
import io.reactivex.functions.Predicate

class ImagePickerFilter(private val activity: ImagePickerActivity) : Predicate<OverCountEvent> {

    override fun test(it: OverCountEvent): Boolean {
        return activity.isResumed && !ImagePicker.isPicking
    }

}
