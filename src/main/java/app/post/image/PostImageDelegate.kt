/*
 * Binds post rows that carry images. After the base binding, it watches the model's image list. A
 * single image goes to the large image view, and the nine grid views are hidden. Any other count
 * goes to initImages on the content layout. The watch is registered with the holder's disposables.
 * Tapping the large view opens the image viewer on the first image of the initial model.
 */
package app.post.image

import android.view.View
import app.event.ThumbnailBinder
import app.event.images.initImages
import app.flow.subscribeThemeDefault
import app.flow.storageRef
import app.glide.showImageViewer
import app.model2.ImageModel
import app.feed.comment.PostBaseBinder
import app.store.list.ItemViewHolder
import app.work.rx.bindData
import app.work.rx.initAndDispose
import com.milerix.app.R
import kotlinx.android.synthetic.main.item_post_multiple_image.view.*

open class PostImageDelegate(
    hideActions: Boolean, themeable: Boolean
) :
    PostBaseBinder<ImageViewModel<PostImageModel>, PostImageModel>(
        hideActions, themeable
    ) {

    // Expects a non-empty list, because first() throws on an empty one; the bind code below calls
    // it only when the list has exactly one image.
    fun updateImage(itemView: View, children: List<ImageModel>) {
        val image = itemView.image
        val child = children.first()
        if (child.hasUrl()) {
            image.visibility = View.VISIBLE
            // The thumbnail loads through the theme subscription and the view is visible meanwhile.
            subscribeThemeDefault(action = ThumbnailBinder(image, child))
        } else {
            image.visibility = View.GONE
        }
    }

    private val layoutId = R.layout.item_post_multiple_image

    override fun getItemCount(): Int = layoutId

    override fun bindViewHolder(
        viewHolder: ItemViewHolder, viewModel: ImageViewModel<PostImageModel>, position: Int
    ) {
        super.bindViewHolder(viewHolder, viewModel, position)
        val itemView = viewHolder.itemView
        viewModel.initAndDispose(viewHolder.disposables) {

            // Reads the images list from the model and runs the block below with each value.
            this.bindData({ (it as PostImageModel).images }, {
                // A single image uses the large view, several go to the grid
                if (it.size == 1) {
                    // Example: with one image, contentLayout becomes visible, image1 to image9 are
                    // hidden so cells from an earlier bind of a recycled holder do not stay shown,
                    // and then the single image is drawn.
                    itemView.contentLayout.visibility = View.VISIBLE
                    listOf(
                        itemView.image1,
                        itemView.image2,
                        itemView.image3,
                        itemView.image4,
                        itemView.image5,
                        itemView.image6,
                        itemView.image7,
                        itemView.image8,
                        itemView.image9
                    ).forEach { it.visibility = View.GONE }
                    updateImage(itemView, it)
                } else {
                    // Zero images, or two or more, go to initImages on the content layout.
                    itemView.contentLayout.initImages(it)
                }
            }, null)
        }
        // The click handler reads initModel rather than the latest emitted list. It passes only
        // the first image's storage reference and the large view, starting at index 0.
        itemView.image.setOnClickListener {
            showImageViewer(itemView.context,
                listOf(viewModel.initModel.images.first().url.storageRef()),
                listOf(itemView.image), 0
            )
        }
    }
}
