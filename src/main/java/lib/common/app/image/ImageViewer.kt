/*
 * Forwards to app.glide.showImageViewer, both as a plain function and as a Context extension.
 */
package lib.common.app.image

import android.content.Context
import android.widget.ImageView

fun showImageViewer(context: Context, images: List<Any>, views: List<ImageView>, startIndex: Int) =
    app.glide.showImageViewer(context, images, views, startIndex)

/**
 * JvmName is needed because both forms compile to the same JVM signature.
 */
@JvmName("contextShowImageViewer")
fun Context.showImageViewer(images: List<Any>, views: List<ImageView>, startIndex: Int) =
    app.glide.showImageViewer(this, images, views, startIndex)
