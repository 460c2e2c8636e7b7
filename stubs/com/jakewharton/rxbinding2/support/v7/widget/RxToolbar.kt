// Stand-in for RxBinding2's appcompat-v7 Toolbar binding (com.jakewharton.rxbinding2.support.v7.widget),
// whose served version is built on android.support types: the same function for androidx Toolbar.
package com.jakewharton.rxbinding2.support.v7.widget

import androidx.appcompat.widget.Toolbar
import io.reactivex.Observable
import io.reactivex.android.MainThreadDisposable

/** Emits each click on the navigation icon. */
fun Toolbar.navigationClicks(): Observable<Unit> = Observable.create { emitter ->
    emitter.setDisposable(object : MainThreadDisposable() {
        override fun onDispose() = setNavigationOnClickListener(null)
    })
    setNavigationOnClickListener { if (!emitter.isDisposed) emitter.onNext(Unit) }
}
