/*
 * Re-exports image helpers of app.post.images for image views and contexts under this package,
 * each passing its arguments on unchanged.
 */
package lib.common.app.ext.view

import android.content.Context
import android.widget.ImageView
import app.post.images.avatarThumb as imagesAvatarThumb
import app.post.images.checkUser as imagesCheckUser
import app.post.images.image as imagesImage

fun ImageView.avatarThumb(path: String) = imagesAvatarThumb(path)

fun checkUser(context: Context, action: (String) -> Unit) = context.imagesCheckUser(action)

/**
 * JvmName is needed because this extension and checkUser above compile to the same JVM signature.
 */
@JvmName("contextCheckUser")
fun Context.checkUser(action: (String) -> Unit) = imagesCheckUser(action)

fun ImageView.image(path: String?) = imagesImage(path)

val thumbDefault = app.post.images.thumbDefault
