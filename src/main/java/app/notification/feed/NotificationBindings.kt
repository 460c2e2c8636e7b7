package app.notification.feed

import android.view.View
import app.migration.UserCache
import app.store2.StatePresenter
import app.store2.ViewModelBinder
import app.work.rx.initAndDispose
import com.milerix.app.R
import io.reactivex.disposables.CompositeDisposable

/**
 * Binds a comment notification row; its state is always an ItemNotificationModel.
 */
@Suppress("UNCHECKED_CAST")
internal fun NotificationViewModel.initAndDispose(
    disposables: CompositeDisposable,
    init: ViewModelBinder<ItemNotificationModel>.() -> Unit
) = (this as StatePresenter<ItemNotificationModel>).initAndDispose(disposables, init)

/**
 * Styles a user info row; without the avatar the row's avatar view is hidden.
 */
internal fun UserCache.applyTextStyle(transitionRoot: View, showAvatar: Boolean) {
    applyTextStyle(transitionRoot)
    if (!showAvatar) {
        transitionRoot.findViewById<View>(R.id.avatar)?.visibility = View.GONE
    }
}
