/*
 * Binds the model's content, picked by ContentSelector, to the row's TextView through
 * ContentTextSetter.
 */
package app.feed.text

import android.view.View
import app.store2.ViewModelBinder
import app.work.rx.bindData

internal class ContentSubscriber(val view : View) : (ViewModelBinder<ItemCenterTextModel>) -> Unit {

	override fun invoke(binder: ViewModelBinder<ItemCenterTextModel>) {
		bindData(binder, ContentSelector, ContentTextSetter(this), null)
	}
}
