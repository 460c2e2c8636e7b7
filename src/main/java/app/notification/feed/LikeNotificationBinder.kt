/*
 * Wires four fields of a like notification model to their views: the date, content, target and
 * image. Each uses a getter and a binder that holds this object for access to view.
 */
package app.notification.feed

import android.view.View
import app.store2.ViewModelBinder
import app.work.rx.bindData

internal class LikeNotificationBinder(val view: View) : Function1<ViewModelBinder<LikeNotificationModel>, Unit> {
    override fun invoke(binder: ViewModelBinder<LikeNotificationModel>) {
        bindData(binder, CreatedGetter, CreatedTextBinder(this), null)
        bindData(binder, ContentGetter, ContentTextBinder(this), null)
        bindData(binder, TargetGetter, LikeLabelBinder(this), null)
        bindData(binder, ImageGetter, ImageVisibilityBinder(this), null)
    }
}
