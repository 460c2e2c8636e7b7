/*
 * Runs subscription work on the io scheduler and delivers emissions on the Android main thread,
 * where subscribers can update views.
 */
package app.feed.rx

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object ObserveOnMainTransformer : ObservableTransformer<Any, Any> {
    override fun apply(it: Observable<Any>): ObservableSource<Any> =
        it.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
