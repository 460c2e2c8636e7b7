/*
 * Bitmap request listener that runs the err callback both when a load fails and when a resource is
 * ready.
 */
package app.post.images

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class GlideRequestListener(
    private val fetchThumb: Any?,
    private val err: () -> Unit
) : RequestListener<Bitmap> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
        err()
        // Returning false leaves Glide to apply the error drawable or the resource to the target
        // as usual.
        return false
    }

    override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        err()
        return false
    }
}
