/*
 * Shows the signed-in user's received likes as a list. Each UserLike record is turned into a row
 * by loading the liked post or comment, preferring a cached copy, and pairing it with the like
 * through FeedPostMapper or FeedItemMapper. Every row is drawn by LikeItemBinder. A click is
 * resolved to the row's model through the root presenter's current ListModel, and
 * LikeNotificationModel rows open PostDetailActivity. The click subscription is kept in
 * disposables with the presenter's other subscriptions.
 */
package app.feed.detail

import android.view.View
import app.account.ReceivedLikes
import app.core.AppConstants
import app.list.request.BaseListPresenter
import app.list.request.CachedListPresenter
import app.migration.SessionManager
import app.model.topic.CommentModel
import app.model.topic.PostModel
import app.notification.feed.LikeItemBinder
import app.notification.feed.LikeNotificationModel
import app.notification.feed.NotificationTarget
import app.post.actions.CommentSource
import app.post.actions.PostLoader
import app.remote.model.UserLike
import app.request.BaseRequest
import app.store.list.ItemAdapter
import app.store.list.ItemViewDelegate
import app.store.list.ItemViewModel
import app.store.list.ListModel
import app.store2.ViewModelState
import com.milerix.app.ui.feed.PostDetailActivity
import io.reactivex.Observable
import org.jetbrains.anko.startActivity

class FeedFragment : BaseListPresenter<UserLike>() {
    override fun createRequest(): BaseRequest<UserLike> {
        // The !! throws a NullPointerException if no user id is set when the request is created.
        return ReceivedLikes(SessionManager.userId!!)
    }

    override fun loadItems(position: Int, model: UserLike): Observable<out ItemViewModel<out ViewModelState>> {
        model as UserLike
        // Type 1 is loaded through PostLoader and type 2 through CommentSource, both by contentId.
        // Any other type falls to the else branch.
        return when (model.type) {
            1 -> {
                val task = PostLoader(model.contentId)

                // A cache hit is emitted at once with just. A miss waits on task.observe(). Both
                // paths then go through the same map.
                val postModel = task.getCachedData() as PostModel?
                if (postModel != null) {
                    Observable.just(postModel)
                } else {
                    task.observe()
                }.map(FeedPostMapper(model))
            }
            2 -> {
                val task = CommentSource(model.contentId)
                // Same cache-first pattern as the post branch, but the content is read as a
                // CommentModel.
                val postModel = task.getCachedData() as CommentModel?
                if (postModel != null) {
                    Observable.just(postModel)
                } else {
                    task.observe()
                }.map(FeedItemMapper(model))
            }
            else -> {
                // An unrecognised like type emits nothing, so no row is built for it.
                Observable.empty()
            }
        }
    }

    override fun createItemBinder(viewModel: ItemViewModel<*>): ItemViewDelegate<*, *> {
        // The same binder is returned whatever the view model is.
        return LikeItemBinder()
    }

    override fun View.initBinding(adapter: ItemAdapter) {
        // itemClicks emits a position, which is looked up in the root presenter's current
        // ListModel. The casts throw if the root is not a CachedListPresenter or its state is not
        // a ListModel.
        val disposable = adapter.itemClicks().map {
            val p = this@FeedFragment.getRootModel() as CachedListPresenter<*>
            val model = p.currentModel() as ListModel
            model.items[it as Int].currentModel()
        }.ofType(LikeNotificationModel::class.java).subscribe { itemNotificationModel ->
            val target = itemNotificationModel.target
            // A post target opens the post with the flag true. A reply target passes the post id,
            // the reply id and false under dataKey, dataKey1 and dataKey2. Other targets do
            // nothing.
            if (target is NotificationTarget.PostTarget) {
                PostDetailActivity.start(requireContext(), itemNotificationModel.target.id, true)
            } else if (target is NotificationTarget.ReplyTarget) {
                requireContext().startActivity<PostDetailActivity>(
                    AppConstants.dataKey to target.postId,
                    AppConstants.dataKey1 to target.id,
                    AppConstants.dataKey2 to false
                )
            }

        }
        disposables.add(disposable)
    }

    override val isEnabled = true

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
