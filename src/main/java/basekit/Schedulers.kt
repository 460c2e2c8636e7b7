package basekit

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo as addToDisposables
import app.flow.applySchedulers as withSchedulers

/** The stream helpers under the package the session editor imports. */
fun <T> Observable<T>.applySchedulers(observeOnMain: Boolean): Observable<T> = withSchedulers(observeOnMain)

fun Disposable.addTo(compositeDisposable: CompositeDisposable): Disposable = addToDisposables(compositeDisposable)
