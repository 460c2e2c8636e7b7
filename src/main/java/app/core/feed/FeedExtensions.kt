/*
 * Re-exports app.flow's HTTP scheduler step and event posting under this package.
 */
package app.core.feed

import app.flow.applyHttpSchedulers as flowApplyHttpSchedulers
import io.reactivex.Observable

fun <T> Observable<T>.applyHttpSchedulers() = flowApplyHttpSchedulers()

fun postEvent(event: Any) = app.flow.postEvent(event)
