/*
 * Builds the LikeNotificationModel for a like notification from a UserLike plus either the liked
 * post or the liked comment. Both constructors take the liker's id and the like time, turn the
 * target's untyped data into a typed model by a Gson round trip, linkify its text and use its
 * first image. The post constructor branches on post type. The comment constructor always parses
 * the normal layout and uses a ReplyTarget.
 */
package app.notification.feed

import android.text.SpannedString
import app.flow.getStringRes
import app.model.topic.CommentModel
import app.model.topic.NormalPostDataModel
import app.model.topic.PostModel
import app.model2.ImageModel
import app.remote.model.ReviewPost
import app.remote.model.UserLike
import app.store.list.ItemViewModel
import app.store2.ViewModelState
import app.text.span.LinkifiedText
import com.milerix.app.R
import com.google.gson.Gson

class NotificationListItem : ItemViewModel<LikeNotificationModel> {

    override val listItem: LikeNotificationModel

    constructor(like: UserLike, post: PostModel) : super() {
        // Types 0 and 2 share the normal layout. Type 1 is a review whose text and image come from
        // its pros section, and any other type gets a fixed message.
        listItem = when (post.type) {
            0, 2 -> {
                // Serialising post.data back to JSON and parsing it again turns whatever object it
                // holds into a NormalPostDataModel.
                val postData = Gson().fromJson(
                    Gson().toJson(post.data),
                    NormalPostDataModel::class.java
                )

                // With no images, firstOrNull gives null, and a placeholder ImageModel with zero
                // sizes takes its place.
                LikeNotificationModel(
                    PostTarget(
                        post.id,
                        post.type
                    ),
                    like.fromUserId,
                    like.updated.toDate(),
                    LinkifiedText(
                        postData.content,
                        15f
                    ).text,
                    postData.images.firstOrNull()
                        ?: ImageModel("", 0, 0)
                )

            }

            1 -> {
                val postData = Gson().fromJson(
                    Gson().toJson(post.data),
                    ReviewPost::class.java
                )

                LikeNotificationModel(
                    PostTarget(
                        post.id,
                        post.type
                    ),
                    like.fromUserId,
                    like.updated.toDate(),
                    LinkifiedText(
                        postData.pros.content,
                        15f
                    ).text,
                    postData.pros.images.firstOrNull()
                        ?: ImageModel("", 0, 0)
                )
            }
            else -> {
                // Unknown types are not parsed. The text is the please_install_latest_client
                // string wrapped as a SpannedString, with a placeholder image.
                LikeNotificationModel(
                    PostTarget(
                        post.id,
                        post.type
                    ),
                    like.fromUserId,
                    like.updated.toDate(),
                    R.string.please_install_latest_client.getStringRes()
                        .run {
                            SpannedString(this)
                        },
                    ImageModel("", 0, 0)
                )
            }
        }
    }


    constructor(like: UserLike, comment: CommentModel) : super() {

        val commentData = Gson().fromJson(
            Gson().toJson(comment.data),
            NormalPostDataModel::class.java
        )

        // Comment likes target the comment id together with the id of its post.
        listItem = LikeNotificationModel(
            ReplyTarget(
                comment.id,
                comment.postId
            ),
            like.fromUserId,
            like.updated.toDate(),
            LinkifiedText(
                commentData.content,
                15f
            ).text,
            commentData.images.firstOrNull()
                ?: ImageModel("", 0, 0)
        )
    }


}
