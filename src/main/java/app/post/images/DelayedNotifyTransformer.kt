package app.post.images

import app.flow.postEvent
import app.storage.PostSuccessEvent
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * Once the stream completes without error, shows the success message (BaseActivity's success
 * toast) after delayMs.
 */
class DelayedNotifyTransformer<T>(private val message: String, private val delayMs: Long) : ObservableTransformer<T, T> {
    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        return upstream.doOnComplete {
            Observable.timer(delayMs, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe { postEvent(PostSuccessEvent(message)) }
        }
    }
}
