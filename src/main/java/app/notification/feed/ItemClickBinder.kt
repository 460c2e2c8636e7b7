/*
 * Connects each field of an item notification model to the view it updates. Each of the seven
 * bindData calls pairs a getter or field selector with a binder.
 */
package app.notification.feed

import android.view.View
import app.store2.ViewModelBinder
import app.work.rx.bindData
import unnamed.FieldSelector
import unnamed.PostContentBinder

class ItemClickBinder(@JvmField val view: View) : Function1<ViewModelBinder<ItemNotificationModel>, Unit> {
	override fun invoke(binder: ViewModelBinder<ItemNotificationModel>) {
		// Each binder is given this object as its parent, so it can reach view. PostContentBinder
		// gets 1 for the secondary field here and 0 for the primary field below.
		bindData(binder, FieldSelector.SECONDARY, PostContentBinder(1, this), null)
		bindData(binder, LikeCountGetter, LikeCountBinder(this), null)
		bindData(binder, IsLikeGetter, LikeStateBinder(this), null)
		bindData(binder, ImageGetter2, ImageBinder(this), null)
		bindData(binder, PostCreatedGetter, DateBinder(this), null)
		bindData(binder, FieldSelector.PRIMARY, PostContentBinder(0, this), null)
		bindData(binder, PostImageGetter, PostImageVisibilityBinder(this), null)
	}
}
