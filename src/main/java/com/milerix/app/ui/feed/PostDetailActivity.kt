package com.milerix.app.ui.feed

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.TextView
import app.flow.dpToPx
import app.flow.getStringRes
import app.flow.postEvent
import app.flow.setDrawableAccentColor
import app.flow.toObservable
import app.theme.ThemeManager
import app.billing.state.AppException
import app.core.AppConstants
import app.post.actions.PostMoreAction
import app.event.PostDeleted
import app.event.PostNotSupported
import app.event.PostSortChanged
import app.event.RefreshPostDetailSort
import app.event.ShowReplyListFragment
import app.post.images.checkUser
import app.feed.comment.CommentItemModel
import app.post.error.PostErrorDelegate
import app.post.error.PostErrorItem
import app.post.image.PostImageDelegate
import app.post.image.PostImageViewModel
import app.post.reply.EmptyReplyDelegate
import app.post.reply.MentionReplyModel
import app.feed.comment.reply.CommentReplyAdapter
import app.feed.comment.reply.CommentReplyViewModel
import app.review.post.detail.ReviewDetailItem
import app.review.post.detail.ReviewViewModel
import app.room.postsort.PostSortAdapter
import app.room.postsort.PostSortViewModel
import app.room.posttip.PostTipAdapter
import app.room.posttip.PostTipViewModel
import app.feed.postdetail.AnonymousFlagSelector
import app.feed.postdetail.InputCommentLauncher
import app.feed.postdetail.LikeClickAction
import app.feed.postdetail.LikeStateRenderer
import app.feed.postdetail.PostDeletedToast
import app.feed.postdetail.PostDetailFeedPresenter
import app.feed.postdetail.PostDetailProcessor
import app.feed.postdetail.TextClickStream
import app.feed.ui.comments.CommentListFragment
import app.store.list.ItemAdapter
import app.store.list.ItemViewDelegate
import app.store.list.ItemViewModel
import app.store.list.ListPresenter
import com.milerix.app.R
import com.milerix.base.ui.BaseListActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import app.work.rx.bindData
import app.work.rx.bindWidgetAction
import app.work.rx.initAndDispose
import app.work.rx.initAndDisposeWith
import org.jetbrains.anko.startActivity

class PostDetailActivity: BaseListActivity<ListPresenter>() {

    override val layoutId: Int = R.layout.activity_post_detail

    /**
     * Keys are item layouts and values are spacing in pixels; for example, 12 dp becomes 12 ×
     * screen density px.
     */
    override fun getItemDecorations(): Map<Int, Int> = mapOf(
        R.layout.item_post_algorithm_top to dpToPx(12),
        R.layout.item_post_review_top to dpToPx(12),
        R.layout.item_post_multiple_image to dpToPx(8),
        R.layout.item_post_review to dpToPx(8),
    )

    /**
     * Every view model the presenter emits needs a branch here. Any other type throws
     * NotSupportedException when its row is bound.
     */
    override fun createItemDelegate(viewModel: ItemViewModel<*>): ItemViewDelegate<*, *> {
        return when (viewModel) {

            is PostSortViewModel -> PostSortAdapter()

            is PostTipViewModel -> PostTipAdapter()

            is MentionReplyModel -> EmptyReplyDelegate(false)

            is CommentReplyViewModel -> CommentReplyAdapter()

            is ReviewViewModel -> ReviewDetailItem(false)

            is PostErrorItem -> PostErrorDelegate()

            is PostImageViewModel -> PostImageDelegate(true, false)

            else -> throw AppException.NotSupportedException
        }
    }

    override fun onAdapterReady(adapter: ItemAdapter) {
        // The click position indexes the presenter's current items. Rows that are not comments are
        // dropped by ofType, so clicking a sort, tip or image row does nothing.
        adapter.itemClicks()
            .map { position ->
                getModelItems()[position]
            }
            .ofType(CommentItemModel::class.java)
            .map(CommentItemModel::model)
            .subscribe {
                InputCommentActivity.start(this, it)
            }.also { disposables.add(it) }
    }

    override fun createModel(): ListPresenter {
        // A missing extra becomes an empty string rather than null.
        return PostDetailFeedPresenter(postId, intent.getStringExtra(AppConstants.dataKey1) ?: "", true)
    }

    override fun getToolbarTitle() = title

    override fun isBackEnabled() = true

    /**
     * Lazy because the intent is not available while fields are initialised. The value is null if
     * the extra is absent.
     */
    private val postId by lazy {
        intent.getStringExtra(AppConstants.dataKey)
    }

    private val detailViewModel by lazy {
        PostDetailProcessor(postId)
    }

    private val title = R.string.post.getStringRes()

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.more, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.more) {
            // Until the presenter has loaded the post, the more item does nothing.
            val post = (getModel() as PostDetailFeedPresenter).currentPost

            if (post != null) {
                PostMoreAction(postId, this, post.content, post.type)
                    .request()
                    .subscribe()
                    .also { disposables.add(it) }
            }
        }

        return super.onOptionsItemSelected(item)

    }

    /**
     * A view of this screen by id, for the Java count binder (CounterTextSetter).
     */
    fun findCachedView(id: Int): android.view.View? = findViewById(id)

    override fun onViewsReady() {
        super.onViewsReady()

        (detailViewModel as app.store2.StatePresenter<app.feed.postdetail.PostDetailDataModel>).initAndDispose(disposables) {

            bindData({ it.likeCount }, { findViewById<TextView>(R.id.like).text = it.toString() }, null)
            bindData({ it.commentCount }, { findViewById<TextView>(R.id.comment).text = it.toString() }, null)

            bindData(
                AnonymousFlagSelector,
                LikeStateRenderer(this@PostDetailActivity),
                null
            )
        }

        detailViewModel.initAndDisposeWith(disposables) {
            bindWidgetAction(
                TextClickStream(this@PostDetailActivity),
                findViewById<TextView>(R.id.like),
                LikeClickAction(this@PostDetailActivity)
            )
        }

        toObservable(ShowReplyListFragment::class.java)
            .subscribe { displayReplies ->
                try {
                    // Each event adds a new fragment instance; earlier ones are not removed here.
                    with(
                        CommentListFragment.newInstance(
                            displayReplies.postId,
                            displayReplies.userId,
                            displayReplies.commentId,
                            1
                        )
                    ) {
                        supportFragmentManager.beginTransaction()
                            .add(
                                0,
                                this,
                                "test"
                            )
                            .commit()
                    }
                }
                catch (e: Exception) {
                    e.printStackTrace()
                }
            }.also { disposables.add(it) }

        // Only sort changes raised with this activity as context are handled, so other open detail
        // screens ignore them.
        toObservable(PostSortChanged::class.java)
            .filter { it.context == this }
            .doOnNext {
                // The sort change is republished with this screen's presenter attached, so the
                // refresh targets this list.
                postEvent(RefreshPostDetailSort(getModel(), it.sort))
            }
            .subscribe()
            .also { disposables.add(it) }

        // observeOn(main) is needed because Handler() binds to the calling thread's looper. If the
        // event arrived off the main thread without a looper, creating the Handler would throw.
        toObservable(PostDeleted::class.java)
            .filter {
                postId == it.id
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribe {

                // The toast is posted 250 ms ahead on the main looper, so it runs after the
                // finish() call below.
                Handler().postDelayed(PostDeletedToast, 250)
                finish()

            }.also { disposables.add(it) }

        toObservable(PostNotSupported::class.java)
            .filter {
                postId == it.id
            }.subscribe {
                finish()
            }.also { disposables.add(it) }
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)

        val layout = findViewById<LinearLayout>(R.id.bottomLayout)
        val theme = ThemeManager.instance.theme

        // Background of the bottom bar, tinted with the theme colour
        val drawable = top.defaults.drawabletoolbox.DrawableBuilder()
        drawable.rectangle()
        drawable.cornerRadius(Int.MAX_VALUE)
        drawable.properties.solidColor = theme.backgroundColor
        layout.background = drawable.build()

        findViewById<TextView>(R.id.send).setTextColor(theme.accentColor)
        findViewById<TextView>(R.id.like).setTextColor(theme.accentColor)
        findViewById<TextView>(R.id.like).setDrawableAccentColor(theme.accentColor)
        findViewById<TextView>(R.id.comment).setTextColor(theme.accentColor)
        findViewById<TextView>(R.id.comment).setDrawableAccentColor(theme.accentColor)

        findViewById<TextView>(R.id.send).setOnClickListener {

            checkUser { _ ->
                val post = (getModel() as PostDetailFeedPresenter).currentPost
                if (post != null) {

                    checkUser(InputCommentLauncher(this, post.text, post.postId, post.content))
                }
            }
        }
    }

    companion object Launcher {

        /**
         * A null context makes this a no-op.
         */
        fun start(context: Context?, id: String, display: Boolean) {

            context?.startActivity<PostDetailActivity>(
                AppConstants.dataKey to id,
                AppConstants.dataKey2 to display)
        }
    }
}
