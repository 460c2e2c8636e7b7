package app.post.images

import android.widget.ImageView

/**
 * The view and the avatar path AvatarLoader loads into it.
 */
class AvatarLoadTask(val view: ImageView, val path: String)

/**
 * Loads the avatar at path into this view through AvatarLoader: an empty path gives the rounded
 * placeholder, a local file is loaded directly, anything else from storage.
 */
fun ImageView.avatarThumb(path: String) = AvatarLoader(AvatarLoadTask(this, path)).accept(Unit)
