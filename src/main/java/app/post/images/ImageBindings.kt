package app.post.images

import android.view.View
import app.event.images.initImages
import app.model2.ImageModel

/**
 * Java entry for the image grid: shows the images in the grid of this layout (see View.initImages).
 */
fun initImages(layout: View, images: List<ImageModel>) {
    layout.initImages(images)
}
