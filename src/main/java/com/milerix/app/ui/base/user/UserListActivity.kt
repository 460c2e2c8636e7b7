/*
 * Shows one user's following or follower list, picked by two intent extras that start sets.
 * createDataSource reads the user id and a mode number, sets the toolbar title, and wraps the
 * matching list request in a source that turns each raw entry into an id item. loadPage then maps
 * each id item to a single user view model, and UserItemBinder draws it.
 */
package com.milerix.app.ui.base.user

import android.content.Context
import app.account.FollowersList
import app.account.FollowingList
import app.cache.sync.EmptyCacheSource
import app.core.AppConstants
import app.feed.user.UserItemBinder
import app.feed.user.UserItemViewModel
import app.flow.getStringRes
import app.request.BaseRequest
import app.request.TransformedRequest
import app.room.state.IdItem
import app.store.list.ItemViewDelegate
import app.store.list.ItemViewModel
import com.milerix.app.R
import com.milerix.middleware.ui.BaseRequestListActivity
import io.reactivex.Observable
import org.jetbrains.anko.startActivity

class UserListActivity : BaseRequestListActivity<IdItem>() {

    override fun createItemDelegate(viewModel: ItemViewModel<*>): ItemViewDelegate<*, *> {
        return UserItemBinder()
    }

    override fun createDataSource(): BaseRequest<IdItem> {
        // Without a user id the screen gets an empty source, and neither title is set.
        val id = intent.getStringExtra(AppConstants.dataKey1)
        return if (id == null) {
            EmptyCacheSource()
        } else {
            // Mode defaults to 1, so a launch with only a user id shows followers. For example, 0
            // gives following, 1 gives followers, and 5 gives an empty source with the default
            // title.
            when (intent.getIntExtra(AppConstants.dataKey, 1)) {
                0 -> {
                    setToolbarTitle(R.string.following.getStringRes())
                    FollowingSource(id, FollowingList(id))
                }
                1 -> {
                    setToolbarTitle(R.string.follower.getStringRes())
                    FollowerSource(id, FollowersList(id))
                }
                else -> EmptyCacheSource()
            }
        }
    }

    /**
     * Every item yields exactly one view model. An empty item gets a model with an empty user
     * id, and a string item gets one built from its id.
     */
    override fun loadPage(page: Int, model: IdItem): Observable<UserItemViewModel> {
        // A StringIdItem must carry a non-null id here, since the !! throws on null.
        val itemViewModel: UserItemViewModel = when (model) {
            is IdItem.EmptyIdItem -> UserItemViewModel("")
            is IdItem.StringIdItem -> UserItemViewModel(model.id!!)
        }
        // just emits the one model and then completes, whatever page is asked for.
        return Observable.just(itemViewModel)
    }

    class FollowingSource(
            cacheKey: String, request: BaseRequest<*>
    ) : TransformedRequest<Any?, IdItem>(request as BaseRequest<Any?>) {

        /**
         * Each raw entry must be a String, or the cast throws ClassCastException while loading.
         */
        override fun transform(data: Any?): IdItem {
            return IdItem.StringIdItem(data as String)
        }
    }

    /**
     * Same mapping as FollowingSource; only the class differs.
     */
    class FollowerSource(
            cacheKey: String, request: BaseRequest<*>
    ) : TransformedRequest<Any?, IdItem>(request as BaseRequest<Any?>) {

        override fun transform(data: Any?): IdItem {
            return IdItem.StringIdItem(data as String)
        }
    }

    companion object {

        @JvmStatic
        fun start(context: Context, dataKey: Int, userId: String) {
            // dataKey carries the mode and dataKey1 the user id, the two extras createDataSource
            // reads.
            context.startActivity<UserListActivity>(
                    AppConstants.dataKey to dataKey,
                    AppConstants.dataKey1 to userId
            )
        }
    }
}
