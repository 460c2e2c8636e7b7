/*
 * Holds a fixed ItemCenterTextModel. A ContextHolder action, which a row click sends, is answered
 * by calling createObservable. Subclasses override createObservable, and the default emits
 * nothing.
 */
package app.feed.text

import android.content.Context
import app.event.ContextHolder
import app.store.list.ItemViewModel
import app.store2.Mutation
import app.store2.ViewAction
import io.reactivex.Observable

open class CenterTextViewModel(content: String) : ItemViewModel<ItemCenterTextModel>() {
	private val model = ItemCenterTextModel(content)
	
	open fun createObservable(context: Context): Observable<Mutation> {
		return Observable.empty()
	}
	
	override fun handleEvent(event: ViewAction): Observable<Mutation> {
		if (event is ContextHolder) {
			return createObservable(event.context)
		} else {
			// Other actions still reach the base handler, but its result is dropped and nothing is
			// emitted.
			super.handleEvent(event)
			return Observable.empty()
		}
	}
	
	override val modelState: ItemCenterTextModel get() {
		return model
	}
}
