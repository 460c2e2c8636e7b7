/*
 * Opens app.glide's image viewer over the images and views, starting at startIndex.
 */
package app.core.main.image

import android.content.Context
import android.widget.ImageView

fun showImageViewer(context: Context, images: List<Any>, views: List<ImageView>, startIndex: Int) =
    app.glide.showImageViewer(context, images, views, startIndex)
