/*
 * Passes the stream and context to app.glide's composeLoadingWithContext under this package's
 * name.
 */
package com.milerix.core.util

import android.content.Context
import app.glide.composeLoadingWithContext as glideComposeLoadingWithContext
import io.reactivex.Observable

fun <T> Observable<T>.composeLoadingWithContext(context: Context) = glideComposeLoadingWithContext(context)
