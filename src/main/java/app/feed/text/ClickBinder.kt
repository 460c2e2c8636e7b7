/*
 * Connects a row's clicks to the view model, turning each click into a ContextHolder that carries
 * the view's context.
 */
package app.feed.text

import android.view.View
import app.store2.ObservableBinder
import app.work.rx.bindWidgetObservable

internal class ClickBinder(val view: View) : (ObservableBinder) -> Unit {

	override fun invoke(binder: ObservableBinder) {
		binder.bindWidgetObservable(
			ClickObservableMapper,
			view,
			ContextEventFactory(this))
	}
}
