// Stand-in for RxBinding2's recyclerview-v7 binding (com.jakewharton.rxbinding2.support.v7.widget),
// whose served version is built on android.support types: the same function for androidx RecyclerView.
package com.jakewharton.rxbinding2.support.v7.widget

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.android.MainThreadDisposable

/** One scroll of a RecyclerView by dx, dy pixels. */
data class RecyclerViewScrollEvent(private val view: RecyclerView, private val dx: Int, private val dy: Int) {
    fun view(): RecyclerView = view
    fun dx(): Int = dx
    fun dy(): Int = dy
}

/** Emits each scroll of the list. */
fun RecyclerView.scrollEvents(): Observable<RecyclerViewScrollEvent> = Observable.create { emitter ->
    val listener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (!emitter.isDisposed) emitter.onNext(RecyclerViewScrollEvent(recyclerView, dx, dy))
        }
    }
    emitter.setDisposable(object : MainThreadDisposable() {
        override fun onDispose() = removeOnScrollListener(listener)
    })
    addOnScrollListener(listener)
}
