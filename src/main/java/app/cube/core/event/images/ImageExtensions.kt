/*
 * Forwards image and user helpers to app.post.images, giving checkUser both a top-level form and a
 * Context-receiver form.
 */
package app.cube.core.event.images

import android.content.Context
import android.widget.ImageView
import app.post.images.avatarThumb as imagesAvatarThumb
import app.post.images.checkUser as imagesCheckUser

fun ImageView.avatarThumb(path: String) = imagesAvatarThumb(path)

fun checkUser(context: Context, action: (String) -> Unit) = context.imagesCheckUser(action)

/**
 * JvmName keeps the two checkUser forms apart on the JVM.
 */
@JvmName("contextCheckUser")
fun Context.checkUser(action: (String) -> Unit) = imagesCheckUser(action)
