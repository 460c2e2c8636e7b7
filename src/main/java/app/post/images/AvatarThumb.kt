package app.post.images

import android.widget.ImageView

/**
 * The view and the avatar path AvatarLoader loads into it.
 */
class AvatarLoadTask(val view: ImageView, val path: String)

/**
 * Loads an avatar into this view: a placeholder for an empty path, a local file as is, a stored
 * one with its thumbnail first.
 */
fun ImageView.avatarThumb(path: String) {
    AvatarLoader(AvatarLoadTask(this, path)).accept(Unit)
}
