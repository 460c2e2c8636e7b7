package rxstore.binding

import app.work.rx.disposeAll
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Puts the subscriptions into the given container, so they end with it.
 */
fun List<Disposable>.disposeWith(disposables: CompositeDisposable) = disposeAll(disposables)
