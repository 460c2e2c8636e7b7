/*
 * Wraps a subclass-supplied post view in a shared frame with author info, counters, tags and a
 * more button, and binds them to a comment presenter's current post model. createViewHolder builds
 * and themes the frame once per holder. bindViewHolder subscribes each model field to its widget
 * and wires the more and like clicks, adding these subscriptions to the holder's disposables.
 * applyTheme recolours the frame's widgets and is open for subclasses to override.
 */
package app.feed.comment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.core.AppConstants
import app.flow.prettyTimeAgo
import app.flow.setDrawableAccentColor
import app.flow.setImageAccentColor
import app.flow.subscribeTheme
import app.flow.subscribeThemeDefault
import app.glide.createTextChip
import app.migration.SessionManager
import app.migration.UserCache
import app.post.actions.PostMoreAction
import app.post.actions.PostMenuAction
import app.storage.TouchEffect
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.theme.Theme
import app.work.rx.bindWidgetAction
import app.work.rx.initAndDispose
import app.work.rx.initAndDisposeWith
import app.work.rx.newViewHolder
import app.work.rx.loadContent
import app.post.images.checkUser
import com.milerix.app.R
import com.milerix.app.ui.feed.topic.TopicActivity
import com.jakewharton.rxbinding2.view.clicks
import kotlinx.android.synthetic.main.item_post_base.view.*
import org.jetbrains.anko.startActivity

abstract class PostBaseBinder<T : CommentPresenter<M>, M : PostModel>(
        val hideActions: Boolean, val themeable: Boolean
) : ItemBinder<T> {

    /**
     * The passed view is nested inside the inflated item_post_base frame, and the frame becomes
     * the holder's itemView.
     */
    override fun createViewHolder(view: View, parent: ViewGroup): ItemViewHolder {
        val itemView = LayoutInflater.from(view.context).inflate(R.layout.item_post_base, parent, false)
        val userInfoView = itemView.findViewById<LinearLayout>(R.id.userInfoView)

        UserCache.applyTextStyle(userInfoView)

        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        itemView.layoutParams = ViewGroup.LayoutParams(-1, -2)
        // The top content slot stays hidden for every row built here.
        itemView.findViewById<FrameLayout>(R.id.topContentLayout).visibility = View.GONE
        itemView.findViewById<FrameLayout>(R.id.contentLayout).addView(view)
        // Applies the default theme at creation, passing contentLayout as the layout argument,
        // whereas bindViewHolder passes the item view itself.
        subscribeThemeDefault { val it = this;
            applyTheme(itemView.contentLayout, itemView, it)
        }
        // hideActions is fixed per binder, so the counters and the more button are shown or hidden
        // once per holder, not per bind.
        itemView.likeCount.visibility = if (hideActions) View.GONE else View.VISIBLE
        itemView.commentCount.visibility = if (hideActions) View.GONE else View.VISIBLE
        itemView.postContent.setOnTouchListener(TouchEffect)
        itemView.more.visibility = if (hideActions) View.GONE else View.VISIBLE

        return ItemViewHolder(itemView)
    }

    override fun bindViewHolder(viewHolder: ItemViewHolder, viewModel: T, position: Int) {
        val itemView = viewHolder.itemView

        // Only themeable binders follow the theme per bind, with the subscription kept in the
        // holder's disposables.
        if (themeable)
            subscribeTheme(viewHolder.disposables) { val it = this;
                applyTheme(itemView, itemView, it)
            }

        // The author is looked up by the model's content field, which PostModel fills from the
        // post's userId.
        viewHolder.disposables.add(UserCache.bindUser(viewModel.currentModel().content, itemView.userInfoView, itemView.avatar))

        // Each loadContent call below pairs a selector over the model with a block that receives
        // the selected value.
        viewModel.initAndDispose(viewHolder.disposables) {
            loadContent({ it.formattedContent }) {
                // An empty formatted text hides the body rather than leaving a blank line.
                if (it.isEmpty()) {
                    itemView.postContent.visibility = View.GONE
                } else {
                    itemView.postContent.visibility = View.VISIBLE
                    itemView.postContent.text = it
                }
            }

            loadContent({ it.createdAt.prettyTimeAgo() }) { itemView.baseInfo.text = it }

            loadContent({ it.commentCount }, {
                itemView.commentCount.text = "$it"
            })

            loadContent({ it.likeCount }, {
                itemView.likeCount.text = "$it"
            })

            // saved is the same flag LikeToggleAction checks to choose between like and dislike.
            loadContent({ it.saved }, {
                itemView.likeCount.isSelected = it
            })

            // showTopContent is true only for posts with a positive top value when top content was
            // allowed.
            loadContent({ it.showTopContent }, {
                itemView.topImage.visibility = if (it) View.VISIBLE else View.GONE
            })
            
            // Tags show only for pinned posts with at least one tag; pinned is read from
            // currentModel(), and the chip row is cleared on each emission so chips never
            // accumulate across updates.
            loadContent({ it.tags }, { tags ->
                itemView.tags.visibility = if (tags.isNotEmpty() && viewModel.currentModel().pinned) View.VISIBLE else View.GONE
                itemView.tags.removeAllViews()
                if (itemView.tags.visibility == View.VISIBLE) {
                    for (it in tags) {
                        val chip = createTextChip(itemView.context, it.title) {
                            // Only topicType 1 opens TopicActivity, passing the tag's id, title,
                            // the constant 1 and its contentId; chips of other types do nothing
                            // when tapped.
                            when (it.topicType) {
                                1 -> itemView.context.startActivity<TopicActivity>(
                                        AppConstants.dataKey to it.id,
                                        AppConstants.dataKey1 to it.title,
                                        AppConstants.dataKey2 to 1,
                                        AppConstants.dataKey3 to it.contentId)
                            }
                        }
                        itemView.tags.addView(chip)
                    }
                }
            })
        }
        // Click handlers call currentModel() at click time, so they act on the latest model rather
        // than the one present at bind.
        viewModel.initAndDisposeWith(viewHolder.disposables) {
            bindWidgetAction({ it.clicks() }, itemView.more) {
                viewHolder.disposables.add(PostMenuAction(viewModel.currentModel().postId, itemView.context,
                        viewModel.currentModel().content, viewModel.currentModel().type)
                        .request().subscribe())
            }
            // The type is checked on each click, so a model whose type changes is filtered without
            // rebinding.
            bindWidgetAction({
                it.clicks()
                        .filter {
                            // only post types 0, 1 and 2 react to like clicks
                            val postModel = viewModel.currentModel()
                            postModel.type == 0
                                    || postModel.type == 1
                                    || postModel.type == 2
                        }
            }, itemView.likeCount) {
                // checkUser receives the toggle as a (String) -> Unit.
                itemView.context.checkUser(LikeToggleAction(viewModel))
            }
        }
    }

    /**
     * This base version colours only through view and ignores layout, which is contentLayout at
     * creation and the item view on themeable binds.
     */
    open fun applyTheme(layout: View, view: View, theme: Theme) {
        view.commentCount.setDrawableAccentColor(theme.secondaryTextColor)
        view.commentCount.setTextColor(theme.secondaryTextColor)
        view.likeCount.setTextColor(theme.secondaryTextColor)
        view.likeCount.setDrawableAccentColor(theme.secondaryTextColor)
        view.postContent.setTextColor(theme.primaryTextColor)
        view.more.setImageAccentColor(theme.secondaryTextColor)
        view.baseInfo.setTextColor(theme.secondaryTextColor)
        view.topImage.setImageAccentColor(theme.accentColor)
    }
}
