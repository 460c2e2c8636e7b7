/*
 * Context and Observable extensions that forward to the app.flow functions of the same names.
 */
package app.common

import android.content.Context
import app.flow.applySchedulers as flowApplySchedulers
import app.flow.listDialogObservable as flowListDialogObservable
import io.reactivex.Observable

/**
 * selected may be null; both arguments pass through unchanged.
 */
fun Context.listDialogObservable(selected: Int?, items: List<String>) = flowListDialogObservable(selected, items)

/**
 * The receiver and observeOnMain pass through as given.
 */
fun <T> Observable<T>.applySchedulers(observeOnMain: Boolean) = flowApplySchedulers(observeOnMain)
