/*
 * Runs the StoreInitializer's optional mutationTransform over a stream; a missing transform or a
 * null result leaves the stream unchanged.
 */
package app.store2

import io.reactivex.Observable

class MutationTransformFn(private val owner: BindingInitializer): (Observable<Any>) -> Observable<Any> {

	@Suppress("UNCHECKED_CAST")
	override fun invoke(model: Observable<Any>): Observable<Any> {
		val transform = owner.owner.mutationTransform as ((Observable<Any>) -> Observable<Any>?)?
		return transform?.invoke(model) ?: model
	}

}
