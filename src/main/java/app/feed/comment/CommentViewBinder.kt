/*
 * Binds a CommentItemModel's state and actions to a CommentReplyViewHolder. createViewHolder
 * inflates the shared item_comment_base layout, nests the given content view inside its
 * replyLayout, and keeps text and icon colours in step with the theme. bindViewHolder links the
 * author's user info, then pairs selectors on CommentModel with view setters, then wires clicks
 * and long presses to actions, adding every subscription to holder.disposables. bindActions is
 * separate and open; it shows the thread link and makes it open the thread list.
 */
package app.feed.comment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.event.ShowThreadListFragment
import app.post.images.checkUser
import app.feed.comment.reply.CommentReplyViewHolder
import app.flow.postEvent
import app.flow.setImageAccentColor
import app.flow.subscribeThemeDefault
import app.migration.UserCache
import unnamed.CommentActionRunner
import unnamed.LikeIconUpdater
import app.feed.comment.LikeStateMapper
import app.review.post.detail.RatingGetter
import unnamed.ViewEventMapper
import app.items.ViewClicksMapper
import app.review.post.detail.UnlikeStateMapper
import androidx.core.view.isVisible
import com.jakewharton.rxbinding2.view.longClicks
import app.storage.TouchEffect
import app.store.list.ItemViewDelegate
import app.work.rx.bindData
import app.work.rx.bindWidgetAction
import app.work.rx.initAndDispose
import app.work.rx.initAndDisposeWith
import com.milerix.app.R
import com.milerix.app.ui.feed.InputCommentActivity

abstract class CommentViewBinder<T : CommentItemModel> : ItemViewDelegate<CommentReplyViewHolder, T> {
    override fun bindViewHolder(holder: CommentReplyViewHolder, viewModel: T, position: Int) {
        // The user-info binding joins holder.disposables, so it is released together with the
        // state and action bindings.
        val withAvatar = UserCache.bindUser((viewModel.state as CommentModel).userId, holder.userInfoView, holder.avatarImage)
        holder.disposables.add(
            withAvatar
        )

        viewModel.initAndDispose(holder.disposables, {
            // Each bindData pairs a selector of CommentModel with a setter on the holder. The like
            // and unlike states each drive their own LikeIconUpdater.
            bindData(BodyTextSelector, CommentTextBinder(holder), null)
            bindData(BaseInfoMapper(holder), TextSetter(holder), null)
            bindData(LikeCountSelector, CountSetter(holder), null)
            bindData(LikeStateMapper, LikeIconUpdater(0, holder), null)
            bindData(UnlikeStateMapper, LikeIconUpdater(1, holder), null)
            bindData(PreviewImageSelector, ImageBinder(holder), null)
        })
        viewModel.initAndDisposeWith(holder.disposables) {
            // Taps on the like text and the image, and long presses on the whole item, each go to
            // a CommentActionRunner given a different numeric mode.
            bindWidgetAction(ViewClicksMapper, holder.likeText, CommentActionRunner(0, holder, viewModel))
            bindWidgetAction(ViewClicksMapper, holder.replyImage) {
                // Commenting requires a signed-in user
                holder.itemView.context.checkUser {
                    InputCommentActivity.start(holder.itemView.context, viewModel.state as CommentModel)
                }
            }
            bindWidgetAction(ViewClicksMapper, holder.image, CommentActionRunner(1, holder, viewModel))
            bindWidgetAction(
                { view: View -> view.longClicks() },
                holder.itemView, CommentActionRunner(2, holder, viewModel)
            )
        }
    }

    open fun bindActions(holder: CommentReplyViewHolder, isThread: Boolean, viewModel: T) {
        // Uses safe calls, so layouts without a thread link are accepted.
        holder.viewThreadText?.isVisible = isThread
        holder.viewThreadText?.setOnClickListener {
            val model = viewModel.state as CommentModel
            // Opens the thread keyed by replyRootCommentId, together with the post and post owner.
            postEvent(ShowThreadListFragment(model.postId, model.postUserId, model.replyRootCommentId))
        }
    }

    override fun createViewHolder(view: View, parent: ViewGroup): CommentReplyViewHolder {
        // Inflates without attaching to parent, so the RecyclerView can attach the item itself;
        // the passed view goes into replyLayout.
        val base = LayoutInflater.from(view.context).inflate(R.layout.item_comment_base, parent, false)
        val holder = CommentReplyViewHolder(base).also {
            // The block reruns with the theme's colours, restyling this holder's text and the
            // reply icon.
            subscribeThemeDefault {
                UserCache.applyTextStyle(it.userInfoView, 12f, false)
                it.createdText.setTextColor(secondaryTextColor)
                it.contentText.setTextColor(primaryTextColor)
                it.viewThreadText?.setTextColor(secondaryTextColor)
                it.replyImage.setImageAccentColor(secondaryTextColor)
            }
        }
        holder.contentText.setOnTouchListener(TouchEffect)
        holder.replyLayout.addView(view)
        return holder
    }
}
