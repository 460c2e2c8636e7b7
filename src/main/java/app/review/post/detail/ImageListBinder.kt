/*
 * Fills the three image slots of a review row from a list of image models, and shows a count badge
 * when the list is longer than three.
 */
package app.review.post.detail

import android.view.View
import android.widget.TextView
import app.flow.subscribeThemeDefault
import app.model2.ImageModel
import com.milerix.app.R
import com.milerix.app.widget.PostImageView

class ImageListBinder(val holder: ReviewBinder) : (List<ImageModel>) -> Unit {
    override fun invoke(images: List<ImageModel>) {
        val imageViews = listOf<PostImageView>(
                holder.view.findViewById(R.id.image1),
                holder.view.findViewById(R.id.image2),
                holder.view.findViewById(R.id.image3))
        // zip stops at the shorter list, so only the first three images get a slot. Each shown
        // slot is made visible, bound to its image through the theme subscription, and given a
        // listener that opens the viewer over the full list at that slot's index.
        images.zip(imageViews).forEachIndexed { index, pair ->
            pair.second.visibility = View.VISIBLE
            subscribeThemeDefault { val theme = this; ImageBinder(pair)(theme) }
            pair.second.setOnClickListener(ImageClickListener(index, this, images, imageViews))
        }
        // Hides the slots left over: with one image, slots two and three go GONE, and with none,
        // all three do.
        for (i in images.size until imageViews.size) {
            imageViews[i].visibility = View.GONE
        }
        // Show the total count when there are more images than slots
        if (images.size > 3) {
            holder.view.findViewById<TextView>(R.id.imageCount).visibility = View.VISIBLE
            holder.view.findViewById<TextView>(R.id.imageCount).text = images.size.toString()
        } else {
            holder.view.findViewById<TextView>(R.id.imageCount).visibility = View.GONE
        }
    }
}
