/*
 * Forwards the user check and rounded image loading to app.post.images.
 */
package app.core.main.event.util

import android.content.Context
import app.post.images.checkUser as imagesCheckUser

fun checkUser(context: Context, action: (String) -> Unit) = context.imagesCheckUser(action)

/**
 * Renamed on the JVM, since it has the same signature as checkUser above.
 */
@JvmName("contextCheckUser")
fun Context.checkUser(action: (String) -> Unit) = imagesCheckUser(action)

val loadRoundedImage = app.post.images.loadRoundedImage
