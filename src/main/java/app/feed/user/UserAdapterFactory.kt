/*
 * Base binder for user rows. Each view holder created here first gets UserCache's text style, so
 * subclasses only supply binding and layout.
 */
package app.feed.user

import android.view.View
import android.view.ViewGroup
import app.migration.UserCache
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.work.rx.createViewHolder

abstract class UserAdapterFactory<T : UserViewModel<M>, M: UserIdModel> : ItemBinder<T> {
    override fun createViewHolder(view: View, parent: ViewGroup): ItemViewHolder {
        UserCache.applyTextStyle(view, 15f, true, 12f)
        return ItemViewHolder(view)
    }
}
