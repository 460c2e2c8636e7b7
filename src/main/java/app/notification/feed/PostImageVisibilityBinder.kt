/*
 * Shows postImage and queues its thumbnail load through subscribeThemeDefault when the URL is
 * non-empty; otherwise hides it.
 */
package app.notification.feed

import android.view.View
import android.widget.ImageView
import app.flow.subscribeThemeDefault
import com.milerix.app.R

class PostImageVisibilityBinder(val holder: ItemClickBinder) : (String) -> Unit {

    override fun invoke(obj: String) {
        // An empty URL hides the view and starts no load.
        if (obj.isNotEmpty()) {
            holder.view.findViewById<ImageView>(R.id.postImage).visibility = View.VISIBLE
            subscribeThemeDefault(action = PostImageLoader(this,obj))
        } else {
            holder.view.findViewById<ImageView>(R.id.postImage).visibility = View.GONE
        }
    }
}
