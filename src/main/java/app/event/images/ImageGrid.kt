package app.event.images

import android.view.View
import app.flow.storageRef
import app.flow.subscribeThemeDefault
import app.glide.createRoundedDrawable
import app.glide.showImageViewer
import app.model2.ImageModel
import app.post.images.thumbWithinBounds
import com.milerix.app.R
import com.milerix.app.widget.PostImageView

/**
 * Shows the images in the nine-cell grid of this layout, in list order; cells without an image
 * are hidden and a tap opens the viewer at the tapped image.
 */
fun View.initImages(images: List<ImageModel>) {
    visibility = View.VISIBLE
    val cells = listOf(
        R.id.image1, R.id.image2, R.id.image3,
        R.id.image4, R.id.image5, R.id.image6,
        R.id.image7, R.id.image8, R.id.image9
    ).map { findViewById<PostImageView>(it) }
    cells.forEachIndexed { index, cell ->
        if (index < images.size) {
            cell.visibility = View.VISIBLE
            subscribeThemeDefault { cell.thumbWithinBounds(images[index], createRoundedDrawable(dividerColor, 0)) }
            cell.setOnClickListener {
                showImageViewer(context, images.map { it.url.storageRef() }, cells.take(images.size), index)
            }
        } else {
            cell.visibility = View.GONE
        }
    }
}
