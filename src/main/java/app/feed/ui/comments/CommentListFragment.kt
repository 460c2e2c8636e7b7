/*
 * Lists comments or replies under one comment, configured only through the Bundle that newInstance
 * fills. viewType 1 pairs RepliesAction with EmptyReplyDelegate, and any other value pairs
 * PostCommentsLoader with ThreadReplyDelegate. Tapping a comment opens InputCommentActivity, and a
 * ShowThreadListFragment event makes a top-level instance add a nested child.
 */
package app.feed.ui.comments

import android.os.Bundle
import android.view.View
import app.core.AppConstants
import app.event.ShowThreadListFragment
import app.model.comment.CommentModel
import app.post.reply.EmptyReplyDelegate
import app.post.reply.ThreadReplyDelegate
import app.post.actions.PostCommentsLoader
import app.post.actions.RepliesAction
import com.milerix.app.ui.feed.InputCommentActivity
import core.toObservable
import app.feed.list.BaseListFragment2
import app.store.list.ItemAdapter
import app.store.list.ItemViewDelegate
import app.store.list.ItemViewModel
import app.store.list.ListModel
import app.store.list.ListPresenter
import app.store2.ViewModelState

class CommentListFragment(): BaseListFragment2<ListPresenter>() {

    /**
     * Each argument is read lazily on first use; !! throws if the fragment was built without an
     * arguments Bundle, so instances must come from newInstance.
     */
    private val postId by lazy { arguments?.getString(AppConstants.DATA)!! }
    private val userId by lazy { arguments?.getString(AppConstants.DATA1)!! }
    val commentId by lazy { arguments?.getString(AppConstants.DATA2)!! }
    /**
     * getInt yields 0 for a missing key rather than null, so here !! only guards a null arguments
     * Bundle.
     */
    private val viewType by lazy { arguments?.getInt(AppConstants.dataKey3)!! }

    companion object {

        fun newInstance(
            postId: String,
            userId: String,
            commentId: String,
            viewType: Int
        ): CommentListFragment {

            return CommentListFragment().also {
                it.arguments = Bundle().also {
                    it.putString(AppConstants.DATA, postId)
                    it.putString(AppConstants.DATA1, userId)
                    it.putString(AppConstants.DATA2, commentId)
                    it.putInt(AppConstants.dataKey3, viewType)
                }
            }
        }
    }

    override fun createItem(viewModel: ItemViewModel<out ViewModelState>): ItemViewDelegate<*, *> {
        return if(viewType == 1)
            EmptyReplyDelegate(showContent = true)
        else ThreadReplyDelegate()
    }

    override fun initView(root: View, adapter: ItemAdapter) {
        // A click index is resolved against the store's current ListModel, and only rows whose
        // model is a CommentModel open the input screen.
        adapter.itemClicks()
            .map { ((viewModel as CommentListStore).currentModel() as ListModel).items[it].currentModel() }
            .ofType(CommentModel::class.java)
            .subscribe {
                InputCommentActivity.start(requireContext(), it)
            }.also { disposables.add(it) }

        // Nested instances skip this event, so only the top-level list reacts; the child gets
        // viewType 2 and so takes the PostCommentsLoader and ThreadReplyDelegate path.
        toObservable(ShowThreadListFragment::class.java)
            .filter { parentFragment !is CommentListFragment }
            .subscribe {
                val newFragment = newInstance(it.postId, it.userId, it.commentId, 2)
                childFragmentManager.beginTransaction().add(newFragment, "reply").commit()
            }.also { disposables.add(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun createViewModel(): ListPresenter {
        return if(this.viewType == 1)
            CommentListStore(postId, userId, commentId, RepliesAction(commentId))
        else CommentListStore(postId, userId, commentId, PostCommentsLoader(commentId))
    }

    fun onViewReady() {

    }
}
