/*
 * Forwards the default loading composition and the Glide manager lookup to app.glide, under this
 * package's names.
 */
package core.app.main.glide

import android.content.Context
import app.glide.composeLoadingWithDefault as glideComposeLoadingWithDefault
import app.glide.getGlideManager as glideGetGlideManager
import io.reactivex.Observable

fun <T> Observable<T>.composeLoadingWithDefault() = glideComposeLoadingWithDefault()

fun Context.getGlideManager() = glideGetGlideManager()
