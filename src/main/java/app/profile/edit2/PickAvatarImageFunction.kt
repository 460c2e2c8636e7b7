/*
 * Runs once for each activity emitted in AvatarViewModel.handleEvent. It calls
 * ImagePicker.pickImages and returns its stream of picked paths.
 */
package app.profile.edit2

import android.app.Activity
import app.event.BaseContextAction
import app.event.DefaultView
import app.imagepicker.ImagePicker
import app.store2.ViewAction
import io.reactivex.Observable
import io.reactivex.functions.Function

class PickAvatarImageFunction(private val event: ViewAction) : Function<Activity, Observable<String>> {
    override fun apply(it: Activity): Observable<String> {
        // The picker is started from the event's context, not from the emitted activity
        val activity = (event as BaseContextAction).context as Activity
        // A DefaultView, which AvatarViewModel treats as a cover change, passes 16 and 9 as the
        // last two arguments; any other event passes 1 and 1. The cast above throws unless the
        // event is a BaseContextAction holding an Activity.
        return if (event is DefaultView)
                ImagePicker.pickImages(activity, false, 1, true, true, 16, 9)
            else
                ImagePicker.pickImages(activity, false, 1, true, true, 1, 1)
    }
}
