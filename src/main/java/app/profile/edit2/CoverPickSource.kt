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
        picker.maxCount = 1
        picker.cropEnabled = true
        picker.showCamera = true
        picker.compressEnabled = true
        picker.multiSelect = false
        // Emits the first picked image, then completes
        picker.onPicked = {
            if (it.isNotEmpty()) emitter.onNext(SetAvatar(it.first()))
            emitter.onComplete()
        }
        val context: Any = event.context
        // The picker can start from either an Activity or a Fragment.
        if (context is Activity) {
            picker.start(context)
        } else if (context is Fragment) {
            picker.start(context)
        } else {
            // Any other context completes at once without emitting.
            emitter.onComplete()
        }
    }
}
