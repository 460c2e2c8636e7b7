/*
 * A click listener whose captured values arrive as Any? and are cast to the image adapter and view
 * holder only inside the branch that uses them. Mode 0 gathers the image views currently on screen
 * and opens the viewer at the clicked position. Mode 1 removes that image, redraws the list and
 * posts a DeleteItem event. Any other mode throws NullPointerException.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import app.glide.showImageViewer
import app.event.DeleteItem
import app.dragdrop.DragDropViewHolder
import com.milerix.app.R
import com.milerix.app.ui.feed.post.PostContentFragment
import com.milerix.base.widget.DragDropSwipeRecyclerView

// Click on an image of a post: mode 0 opens the image viewer, mode 1 removes the image.
class PhotoClickListener(
    val `$mode`: Int,
    val `$position`: Int,
    val `$adapter`: Any?,
    val `$photo`: Any?,
    val `$viewHolder`: Any?
) : View.OnClickListener {

    override fun onClick(view: View) {
        when(`$mode`) {
            0 -> {
                // With zero items the range is empty, so the viewer gets an empty view list.
                val range = 0 until (`$adapter` as PostContentFragment.ImageAdapter).itemCount
                var list = ArrayList<ImageView>()

                for(position in range) {
                    val adapter = `$adapter` as PostContentFragment.ImageAdapter
                    val contentView: View? = adapter.fragment.view
                    val recyclerView: DragDropSwipeRecyclerView? = contentView?.findViewById(R.id.recyclerView)
                    val layoutManager: LinearLayoutManager? = recyclerView?.layoutManager as LinearLayoutManager
                    // findViewByPosition gives null for rows not laid out, so off-screen images
                    // are skipped and the list can be shorter than items.
                    val imageView: ImageView? = layoutManager?.findViewByPosition(position)?.findViewById(R.id.imageView)
                    imageView?.let { list.add(it) }
                }

                val itemView = (`$viewHolder` as DragDropViewHolder).itemView
                showImageViewer(itemView.context,
                    (`$adapter` as PostContentFragment.ImageAdapter).items,
                    list,
                    `$position`
                )
            }
            1 -> {
                with( `$adapter` as PostContentFragment.ImageAdapter ) {
                   // Removal goes by the position captured at construction, and removeAt throws if
                   // it is outside items.
                   items.removeAt(`$position`)
                   notifyDataSetChanged()
                   // The event is posted only after the list has changed and been redrawn, and it
                   // carries the removed index.
                   fragment.presenter.eventBus.post(DeleteItem(`$position`))
                }
            }
            else  -> throw NullPointerException()
        }
    }

}
