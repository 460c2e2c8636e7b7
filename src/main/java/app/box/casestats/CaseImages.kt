package app.box.casestats

import android.widget.ImageView
import app.post.images.loadRoundedImage

/**
 * loadRoundedImage for a source that may be missing: with none, the view is cleared.
 */
fun ImageView.loadRoundedImage(source: String?) {
    if (source != null) {
        loadRoundedImage(this, source)
    } else {
        setImageDrawable(null)
    }
}
