package app.post.images

import android.widget.ImageView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Loads path into view as a rounded avatar; AvatarLoader runs on the main thread.
 */
class AvatarLoadTask(val view: ImageView, val path: String) : () -> Boolean {
    override fun invoke(): Boolean {
        Observable.just(Unit)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AvatarLoader(this))
        return true
    }
}
