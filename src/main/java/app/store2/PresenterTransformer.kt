/*
 * Hands the event stream to owner.outer.transformEvents, cast to IEvent items going in and back to
 * Any coming out.
 */
package app.store2

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class PresenterTransformer(private val owner: InputCommentHost): ObservableTransformer<Any, Any> {

	@Suppress("UNCHECKED_CAST")
	override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
		return owner.outer.transformEvents(upstream as Observable<IEvent>) as ObservableSource<Any>
	}

}
