/*
 * Applies the StoreBuilder's setStateTransform to the upstream and falls back to the upstream
 * itself when no transform is set or it returns null. Items are cast, not converted, to
 * Downstream.
 */
package app.store2

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class BuilderTransformer<Upstream, Downstream>(
	private val builder: StoreBuilder<*, *>,
	presenter: StatePresenter<*>
): ObservableTransformer<Upstream, Downstream> {

	@Suppress("UNCHECKED_CAST")
	override fun apply(upstream: Observable<Upstream>): ObservableSource<Downstream> {
		val transform = builder.setStateTransform as ((Observable<Upstream>) -> Observable<Upstream>?)?
		if (transform != null) {
			return (transform(upstream) ?: upstream) as ObservableSource<Downstream>
		}

		return upstream as ObservableSource<Downstream>
	}

}
