/*
 * Builds the display state for one comment notification from a comment and its post, once, at
 * construction. This state serves as the row's default model. The comment and post payloads are
 * converted into typed classes by a round trip through Gson JSON, and the post class is chosen by
 * the post type code. The first image and the linkified text are taken from each side. The
 * comment's like state is looked up at the same time.
 */
package app.notification.feed

import android.text.SpannedString
import app.algorithm.dao.LikeActionEntity
import app.flow.getStringRes
import app.model.topic.CommentModel
import app.model.topic.NormalPostDataModel
import app.model.topic.PostModel
import app.model2.ImageModel
import app.remote.model.ReviewPost
import app.store.list.ItemViewModel
import app.store2.ViewModelState
import app.text.span.LinkifiedText
import com.milerix.app.R
import com.google.gson.Gson

class NotificationViewModel(comment: CommentModel, post: PostModel) : ItemViewModel<ViewModelState>() {
    val model: ItemNotificationModel

    init {
        // Serialising and then parsing converts whatever object comment.data holds into
        // NormalPostDataModel. Properties that this class lacks are not kept.
        val data = Gson().fromJson(Gson().toJson(comment.data), NormalPostDataModel::class.java)

        // Type 1 decodes as a review post, and types 0 and 2 as a normal post. Any other type
        // leaves repPostData null.
        val repPostData = when (post.type ) {
            1 -> Gson().fromJson(Gson().toJson(post.data), ReviewPost::class.java)
            2 ,0 -> Gson().fromJson(Gson().toJson(post.data), NormalPostDataModel::class.java)
            else -> null
        }
        var postImage = ""
        val postContent = when(repPostData) {

            is NormalPostDataModel -> {
                postImage = repPostData.images.firstOrNull()?.url ?: ""
                // Post text is linkified with 15f, while the comment text below uses
                // LinkifiedText's default.
                LinkifiedText(repPostData.content,15f).text
            }
            is ReviewPost -> {
                postImage = repPostData.pros.images.firstOrNull()?.url ?: ""
                LinkifiedText( repPostData.pros.content,15f).text
            }
            else -> {
                // A post of an unknown type shows a localised "install the latest client" message
                // instead of its content, and no post image.
                SpannedString(getStringRes(R.string.please_install_latest_client))
            }
        }

        val originContent = data.content

        val origintextContent  = LinkifiedText(data.content).text
        // When the comment has no images, a placeholder ImageModel with zero sizes is used.
        val image = data.images.firstOrNull() ?: ImageModel("",0, 0)
        val created = comment.created.toDate()
        model = ItemNotificationModel(
            comment.id,
            comment.postId,
            post.userId,
            postContent,
            post.type,
            postImage,
            comment.userId,
            originContent,
            origintextContent,
            image,
            LikeActionEntity.isLiked(comment.id),
            comment.likeCount,
            comment.replyCount,
            created,
            comment.rootCommentId,
            comment.replyRootCommentId,
            comment.replyUsers
        )
    }

    /**
     * Returns the model built in init, so the default stays the same for the life of this view
     * model.
     */
    override fun defaultModel(): ViewModelState = model

    /**
     * The current model of the row, as the click actions read it.
     */
    fun get(): ViewModelState = currentModel()
}
