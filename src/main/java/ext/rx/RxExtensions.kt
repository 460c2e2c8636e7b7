/*
 * Re-exports RxKotlin's addTo here, which adds the disposable to the composite and returns it.
 */
package ext.rx

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo as rxAddTo

fun <T : Disposable> T.addTo(compositeDisposable: CompositeDisposable) = rxAddTo(compositeDisposable)
