/*
 * A stream transform that drops each item equal to the one just before it.
 */
package app.store2

import io.reactivex.Observable

object DistinctUntilChangedFn : (Observable<Any>) -> Observable<Any> {

	override fun invoke(observable: Observable<Any>): Observable<Any> {
		return observable.distinctUntilChanged()
	}

}
