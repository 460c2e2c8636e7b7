package app.profile.edit2

import android.app.Activity
import androidx.fragment.app.Fragment
import app.event.ContextHolder
import app.event.SetAvatar
import app.imagepicker.ImagePicker
import app.store2.Mutation
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class CoverPickSource(private val event: ContextHolder) : ObservableOnSubscribe<Mutation> {
    override fun subscribe(emitter: ObservableEmitter<Mutation>) {
        // ImagePicker is a single shared object, so the settings and onPicked set here replace any
        // earlier ones.
        val picker = ImagePicker
        picker.count = 1
        picker.cropEnabled = true
        picker.showSourceDialog = true
        // The picked file is compressed later, when it is uploaded (ImagePathMapper).
        // With a count of 1 only a single image can be picked.
        // Emits the first picked image, then completes
        picker.onPicked = {
            if (it.isNotEmpty()) emitter.onNext(SetAvatar(it.first()))
            emitter.onComplete()
        }
        val callback = picker.onPicked
        // Drops the callback when the subscription ends, unless a later subscription has replaced it.
        emitter.setCancellable {
            if (picker.onPicked === callback) picker.onPicked = {}
        }
        val context: Any = event.context
        // The picker can start from either an Activity or a Fragment.
        if (context is Activity) {
            picker.showPickerOptions(context)
        } else if (context is Fragment) {
            picker.startPickerFromFragment(context)
        } else {
            // Any other context completes at once without emitting.
            emitter.onComplete()
        }
    }
}
