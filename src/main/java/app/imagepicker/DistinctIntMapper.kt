/*
 * Passes an Int stream through distinctUntilChanged, so repeated consecutive values are dropped
 * and only changes go on.
 */
package app.imagepicker

import io.reactivex.Observable

object DistinctIntMapper : (Observable<Int>) -> Observable<Int> {
  override fun invoke(k: Observable<Int>): Observable<Int> = k.distinctUntilChanged()
}
