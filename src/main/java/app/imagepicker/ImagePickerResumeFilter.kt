/*
 * Passes every hide event, but passes a show event only while the activity is at least resumed, so
 * hides are never dropped.
 */
package app.imagepicker

import androidx.lifecycle.Lifecycle
import app.storage.LoadingShown
import com.milerix.picker.ImagePickerActivity
import io.reactivex.functions.Predicate

class ImagePickerResumeFilter(private val activity: ImagePickerActivity) : Predicate<LoadingShown> {

    override fun test(loading: LoadingShown): Boolean {
        return !loading.show || activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    }

}
