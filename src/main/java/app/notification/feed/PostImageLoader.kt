/*
 * Theme callback that loads url as a thumbnail into the row's postImage view, ignoring the Theme
 * value.
 */
package app.notification.feed

import android.widget.ImageView
import app.post.images.thumbDefault
import app.theme.Theme
import com.milerix.app.R

class PostImageLoader(
    val holder: PostImageVisibilityBinder,
    val url: String
) : (Theme) -> Unit {

    override fun invoke(t: Theme) {
        holder.holder.view.findViewById<ImageView>(R.id.postImage).thumbDefault(url)
    }
}
