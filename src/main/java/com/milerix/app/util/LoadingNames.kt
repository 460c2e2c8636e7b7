package com.milerix.app.util

import app.glide.composeLoadingWithDefault as withLoading
import io.reactivex.Observable

/**
 * Shows the default loading dialog while the stream runs, under the name the create screens import.
 */
fun <T> Observable<T>.composeLoadingWithDefault(): Observable<T> = withLoading()
