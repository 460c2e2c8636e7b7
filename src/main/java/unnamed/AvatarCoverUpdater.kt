package unnamed

import android.widget.ImageView
import app.glide.loadImageInto
import app.profile.edit2.AvatarBinding
import com.milerix.app.R

/**
 * Shows an image path in the item of the AvatarBinding in holder: kind 0 in the avatar, kind 1 in
 * the cover. An empty path leaves the view as it is.
 */
class AvatarCoverUpdater(val kind: Int, val holder: Any) : (String) -> Unit {
    override fun invoke(path: String) {
        val itemView = (holder as AvatarBinding).itemView
        val view = itemView.findViewById<ImageView>(if (kind == 0) R.id.avatar else R.id.cover)
        if (path.isNotEmpty()) {
            loadImageInto(view, path) {}
        }
    }
}
