package app.post.images

import android.content.Context
import app.flow.storage.ui.createProgressDialog
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Shows a loading dialog in the given context from subscription until the stream ends or is
 * disposed.
 */
class DialogLoadingTransformer<T>(private val context: Context) : ObservableTransformer<T, T> {
    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        return Observable.defer {
            val dialog = context.createProgressDialog()
            upstream
                .doOnSubscribe { dialog.show() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { if (dialog.isShowing) dialog.dismiss() }
        }
    }
}
