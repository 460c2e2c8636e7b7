/*
 * Opens the image viewer over all of the row's images and slot views, starting at the index of the
 * tapped slot. It uses the context of the owner row's view.
 */
package app.review.post.detail

import android.view.View
import app.glide.showImageViewer
import app.model2.ImageModel
import com.milerix.app.widget.PostImageView

class ImageClickListener(val index: Int, val owner: ImageListBinder, private val images: List<ImageModel>, private val imageViews: List<PostImageView>) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = owner.holder.view.context
        showImageViewer(context, images, imageViews, index)
    }
}
