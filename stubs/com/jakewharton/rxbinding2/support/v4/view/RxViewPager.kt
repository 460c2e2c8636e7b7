// Stand-in for RxBinding2's support-v4 ViewPager binding (com.jakewharton.rxbinding2.support.v4.view),
// whose served version is built on android.support types: the same function for androidx ViewPager.
package com.jakewharton.rxbinding2.support.v4.view

import androidx.viewpager.widget.ViewPager
import io.reactivex.Observable
import io.reactivex.android.MainThreadDisposable

/** Emits the current page at once, then every newly selected page. */
fun ViewPager.pageSelections(): Observable<Int> = Observable.create { emitter ->
    val listener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            if (!emitter.isDisposed) emitter.onNext(position)
        }
    }
    emitter.setDisposable(object : MainThreadDisposable() {
        override fun onDispose() = removeOnPageChangeListener(listener)
    })
    addOnPageChangeListener(listener)
    emitter.onNext(currentItem)
}
