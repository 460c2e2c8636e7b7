package app.notification.feed

import android.view.View
import app.store2.ViewModelBinder
import app.work.rx.bindData

/**
 * Binds date, content, label and image; userId is bound separately by LikeItemBinder through
 * UserCache.
 */
internal class LikeNotificationBinder(val view: View) : Function1<ViewModelBinder<LikeNotificationModel>, Unit> {
    override fun invoke(binder: ViewModelBinder<LikeNotificationModel>) {
        binder.bindData(CreatedGetter, CreatedTextBinder(this), null)
        binder.bindData(ContentGetter, ContentTextBinder(this), null)
        binder.bindData(TargetGetter, LikeLabelBinder(this), null)
        binder.bindData(ImageGetter, ImageVisibilityBinder(this), null)
    }
}
