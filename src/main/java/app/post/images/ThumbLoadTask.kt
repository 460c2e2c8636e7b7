/*
 * Records path in ImageHelpers.cachedPaths and looks up the UserCache details stored under
 * thumbPath. A non-empty thumbnail is handed to ThumbLoadObserver, and invoke returns true either
 * way.
 */
package app.post.images

import android.widget.ImageView
import app.migration.UserCache
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class ThumbLoadTask(val view: ImageView, val path: String, val thumbPath: String) : () -> Boolean {
    override fun invoke(): Boolean {
        ImageHelpers.cachedPaths.add(path)
        val details = UserCache.getUser(thumbPath)
        if (details != null && details.thumbnail.length > 0) {
            // Glide's into() must run on the main thread, which is why the result is observed
            // there.
            Observable.just(Unit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ThumbLoadObserver(this, details))
        }
        return true
    }
}
