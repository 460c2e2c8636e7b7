package app.post.images

import android.widget.ImageView
import app.flow.dpToPx
import app.flow.storageRef
import app.flow.thumbStorageRef
import app.glide.createRoundedDrawable
import app.glide.getGlideManager
import app.theme.ThemeManager
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import java.io.File

/**
 * Shows the image at path with the divider-coloured placeholder: an empty path shows only the
 * placeholder, a local file is loaded directly, a storage path loads its thumbnail first.
 */
val thumbDefault: ImageView.(String) -> Unit = { path ->
    val placeholder = createRoundedDrawable(ThemeManager.theme.dividerColor, 0)
    val request = context.getGlideManager().asBitmap()
    val builder = if (path.isEmpty()) {
        request.load(placeholder)
    } else if (File(path).exists()) {
        request.placeholder(placeholder).load(File(path))
    } else {
        request.placeholder(placeholder)
            .load(path.storageRef())
            .thumbnail(context.getGlideManager().asBitmap().load(path.thumbStorageRef()))
    }
    builder.centerCrop().into(this)
}

/**
 * Loads source (a storage path, file or case serialization, which ThumbnailModelLoader draws) with
 * rounded corners; callable as loadRoundedImage(view, source) or view.loadRoundedImage(source).
 */
val loadRoundedImage: ImageView.(String) -> Unit = { source ->
    context.getGlideManager().asBitmap()
        .load(source)
        .transform(RoundedCorners(dpToPx(2)))
        .into(this)
}

/**
 * Shows the full image at path (a local file or a storage path, loaded without a thumbnail first)
 * with the divider-coloured placeholder; a null or empty path shows only the placeholder.
 */
fun ImageView.image(path: String?) {
    val placeholder = createRoundedDrawable(ThemeManager.theme.dividerColor, 0)
    val request = context.getGlideManager().asBitmap()
    val builder = if (path.isNullOrEmpty()) {
        request.load(placeholder)
    } else if (File(path).exists()) {
        request.placeholder(placeholder).load(File(path))
    } else {
        request.placeholder(placeholder).load(path.storageRef())
    }
    builder.centerCrop().into(this)
}
