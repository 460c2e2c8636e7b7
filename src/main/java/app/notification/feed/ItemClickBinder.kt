package app.notification.feed

import android.view.View
import app.store2.ViewModelBinder
import app.work.rx.bindData
import unnamed.FieldSelector
import unnamed.PostContentBinder

/**
 * Pairs each ItemNotificationModel field selector with the binder that draws it; all bindings
 * share one view.
 */
class ItemClickBinder(@JvmField val view: View) : Function1<ViewModelBinder<ItemNotificationModel>, Unit> {
	override fun invoke(binder: ViewModelBinder<ItemNotificationModel>) {
		binder.bindData(FieldSelector.SECONDARY, PostContentBinder(1, this), null)
		binder.bindData(LikeCountGetter, LikeCountBinder(this), null)
		binder.bindData(IsLikeGetter, LikeStateBinder(this), null)
		binder.bindData(ImageGetter2, ImageBinder(this), null)
		binder.bindData(PostCreatedGetter, DateBinder(this), null)
		// PRIMARY uses index 0 and SECONDARY index 1 of PostContentBinder.
		binder.bindData(FieldSelector.PRIMARY, PostContentBinder(0, this), null)
		binder.bindData(PostImageGetter, PostImageVisibilityBinder(this), null)
	}
}
