// Stand-in for RxBinding2's design binding (com.jakewharton.rxbinding2.support.design.widget),
// whose served version is built on android.support types: the same function for Material's
// BottomNavigationView.
package com.jakewharton.rxbinding2.support.design.widget

import android.view.MenuItem
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.reactivex.Observable
import io.reactivex.android.MainThreadDisposable

object RxBottomNavigationView {

    /** Emits the checked item at once, if any, then every newly selected item. */
    @JvmStatic
    fun itemSelections(view: BottomNavigationView): Observable<MenuItem> = Observable.create { emitter ->
        emitter.setDisposable(object : MainThreadDisposable() {
            override fun onDispose() = view.setOnNavigationItemSelectedListener(null)
        })
        view.setOnNavigationItemSelectedListener { item ->
            if (!emitter.isDisposed) emitter.onNext(item)
            true
        }
        val menu = view.menu
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            if (item.isChecked) {
                emitter.onNext(item)
                break
            }
        }
    }
}
