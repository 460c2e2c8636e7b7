/*
 * Loads an avatar bitmap into the view of an AvatarLoadTask when it receives a Unit, acting as an
 * Rx consumer. The task's path picks the source: an empty path loads a rounded divider-coloured
 * drawable as the image itself, an existing file is read from disk, and any other path is fetched
 * by storage reference, with its thumbnail reference requested alongside.
 */
package app.post.images

import android.graphics.Bitmap
import app.flow.dpToPx
import app.flow.storageRef
import app.flow.thumbStorageRef
import app.glide.AppRequestBuilder
import app.glide.createRoundedDrawable
import app.glide.getGlideManager
import app.theme.ThemeManager
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import io.reactivex.functions.Consumer
import java.io.File

class AvatarLoader(private val task: AvatarLoadTask) : Consumer<Unit> {
    override fun accept(t: Unit) {
        val view = task.view
        val path = task.path
        val request: AppRequestBuilder<Bitmap> = view.context.getGlideManager().asBitmap()
        // Empty path shows the placeholder only; a local file is loaded directly,
        // anything else is loaded from storage with its thumbnail first
        val builder: AppRequestBuilder<Bitmap> = if (path.length == 0) {
            request.load(createRoundedDrawable(ThemeManager.current().dividerColor, dpToPx(2)))
        } else if (File(path).exists()) {
            request.placeholder(createRoundedDrawable(ThemeManager.current().dividerColor, dpToPx(2)))
                .load(File(path))
        } else {
            request.placeholder(createRoundedDrawable(ThemeManager.current().dividerColor, dpToPx(2)))
                .load(path.storageRef())
                .thumbnail(view.context.getGlideManager().asBitmap().load(path.thumbStorageRef()))
        }
        // Whichever builder the branch produced gets the same crop and 2dp rounding before it is
        // bound to the view.
        builder.centerCrop().transform(RoundedCorners(dpToPx(2))).into(view)
    }
}
