package app.feed.detail

import android.view.View
import androidx.fragment.app.commit
import app.feed.comment.PostModel as PostCardViewModel
import app.feed.ui.comments.CommentListFragment
import app.flow.getStringRes
import app.flow.postEvent
import app.glide.toViewModel
import app.list.request.BaseListPresenter
import app.list.request.CachedListPresenter
import app.migration.SessionManager
import app.model.topic.PostModel
import app.notification.feed.ItemNotificationModel
import app.notification.feed.NotificationItemBinder
import app.notification.feed.NotificationViewModel
import app.post.actions.FeedItem
import app.post.actions.PostLoader
import app.post.actions.UserPostsAndReviews
import app.post.error.PostErrorDelegate
import app.post.image.PostImageDelegate
import app.post.image.PostImageViewModel
import app.post.images.EmptyEvent
import app.request.BaseRequest
import app.storage.FailedToast
import app.store.list.ItemAdapter
import app.store.list.ItemViewDelegate
import app.store.list.ItemViewModel
import app.store.list.ListModel
import app.store2.ViewModelState
import app.text.span.ContentLinkSpan
import com.milerix.app.R
import com.milerix.app.ui.feed.PostDetailActivity
import io.reactivex.Observable

class FeedListFragment : BaseListPresenter<FeedItem>() {
    override fun createRequest(): BaseRequest<FeedItem> {
        // Throws if SessionManager has no user id, so this list needs a signed-in user.
        return UserPostsAndReviews(SessionManager.userId!!)
    }

    /**
     * Post items are shown directly. Comment items also need their parent post, taken from the
     * cache or loaded.
     */
    override fun loadItems(position: Int, model: FeedItem): Observable<out ItemViewModel<out ViewModelState>> {
        model as FeedItem
        return when (model) {
            is FeedItem.PostItem -> {
                Observable.just(model.post.toViewModel(EmptyEvent))
            }
            is FeedItem.CommentItem -> {
                val task = PostLoader(model.comment.postId)
                val result = (task.getCachedData() as PostModel?)?.let {
                    Observable.just(NotificationViewModel(model.comment, it))
                } ?: run {
                    task.observe().map(PostEntryMapper(model))
                }
                result
            }
            else -> {
                Observable.empty()
            }
        }
    }

    override fun createItemBinder(viewModel: ItemViewModel<*>): ItemViewDelegate<*, *> {
        // Any view model not matched here is drawn by the error delegate.
        return when (viewModel) {
            is PostImageViewModel -> {
                PostImageDelegate(false, false)
            }
            is NotificationViewModel -> NotificationItemBinder()
            else -> PostErrorDelegate()
        }
    }

    override val isEnabled = true

    override fun View.initBinding(adapter: ItemAdapter) {
        val disposable = adapter.itemClicks().map {
            val p = this@FeedListFragment.getRootModel() as CachedListPresenter<*>
            val model = p.currentModel() as ListModel
            model.items[it as Int].currentModel()
        }.subscribe { r ->
            when (r) {
                is PostCardViewModel -> {
                    val ctx = requireContext()
                    val postId = r.postId
                    when (r.type) {
                        // Post types this client can open
                        0, 1, 2 -> {
                            // Skips the open if ContentLinkSpan recorded a click under 500 ms ago.
                            // For example, a link click at 1200 and a card click at 1500 are 300
                            // ms apart, so the card does not open.
                            if (System.currentTimeMillis() - ContentLinkSpan.lastClickTime >= 500) {
                                PostDetailActivity.start(ctx, postId, true)
                            }
                        }
                        else -> {
                            // Types outside 0 to 2 only show a toast asking for the latest client.
                            postEvent(FailedToast(R.string.please_install_latest_client.getStringRes()))
                        }
                    }
                }
                is ItemNotificationModel -> {
                    // A reply opens its thread at the root comment. A top-level comment has an
                    // empty rootCommentId and uses its own id.
                    val fragment = CommentListFragment.newInstance(
                        r.postId,
                        r.userId,
                        if (r.rootCommentId.isNotEmpty()) r.rootCommentId else r.id,
                        1
                    )
                    // Added with no container view under the tag "test"; every click adds another
                    // instance.
                    childFragmentManager.commit {
                        add(fragment, "test")
                    }
                }
            }
        }
        disposables.add(disposable)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
