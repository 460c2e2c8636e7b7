package base.shared.app.rx

import io.reactivex.Observable
import app.glide.composeLoadingWithDefault as loadingWithDefault

/** Shows the default loading dialog while the stream runs (see app.glide). */
fun <T> Observable<T>.composeLoadingWithDefault(): Observable<T> = loadingWithDefault()
