package app.post.images

import app.flow.postEvent
import app.storage.LoadingShown
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Asks the current screen (BaseActivity) to show its loading dialog while the stream runs. The
 * request is posted handleTier ms after subscription, so a stream that ends sooner shows nothing;
 * the hide request is posted when it ends or is disposed.
 */
class LoadingStateTransformer<T>(private val handleTier: Int) : ObservableTransformer<T, T> {
    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        return Observable.defer {
            var pending: Disposable? = null
            upstream
                .doOnSubscribe {
                    pending = Observable.timer(handleTier.toLong(), TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe { postEvent(LoadingShown(true)) }
                }
                .doFinally {
                    pending?.dispose()
                    postEvent(LoadingShown(false))
                }
        }
    }
}
