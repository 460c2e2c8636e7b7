// Stand-in for RxBinding2's support-v4 SwipeRefreshLayout bindings (com.jakewharton.rxbinding2.support.v4.widget),
// whose served version is built on android.support types: the same functions for androidx SwipeRefreshLayout.
package com.jakewharton.rxbinding2.support.v4.widget

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.Observable
import io.reactivex.android.MainThreadDisposable
import io.reactivex.functions.Consumer

/** Emits each time the user pulls to refresh. */
fun SwipeRefreshLayout.refreshes(): Observable<Unit> = Observable.create { emitter ->
    emitter.setDisposable(object : MainThreadDisposable() {
        override fun onDispose() = setOnRefreshListener(null)
    })
    setOnRefreshListener { if (!emitter.isDisposed) emitter.onNext(Unit) }
}

/** Sets the refreshing indicator from each value. */
fun SwipeRefreshLayout.refreshing(): Consumer<in Boolean> = Consumer { isRefreshing = it }
