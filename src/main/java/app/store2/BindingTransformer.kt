/*
 * Applies a binding's optional stream transform; when there is no transform, or it returns null,
 * the upstream passes through unchanged.
 */
package app.store2

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class BindingTransformer(private val binding: StoreBuilder.Binding<*, *, *>): ObservableTransformer<Any, Any> {

	@Suppress("UNCHECKED_CAST")
	override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
		val transform = (binding as StoreBuilder.Binding<ViewModelState, Any, Any>).transform
		return transform?.invoke(upstream) ?: upstream
	}

}
