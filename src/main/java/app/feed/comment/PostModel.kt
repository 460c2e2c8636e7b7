/*
 * Flattens a topic post into the mutable view state that comment rows bind to.
 */
package app.feed.comment

import android.text.SpannedString
import app.algorithm.dao.LikeActionEntity
import app.model.topic.PostModel as TopicPostModel
import app.store2.ViewModelState

open class PostModel(post: TopicPostModel, allowTopContent: Boolean, val pinned: Boolean) : ViewModelState {
    val postId = post.id
    var content = post.userId
    val type = post.type
    var text = ""
    var formattedContent = SpannedString("")
    val createdAt = post.created.toDate()
    /**
     * True only when the post's top value is positive and the caller allows top content.
     */
    @JvmField
    val showTopContent = post.top > 0 && allowTopContent
    /**
     * Seeded from the stored like record for this post id.
     */
    @JvmField
    var saved = LikeActionEntity.isLiked(post.id)
    var tags = post.tags
    @JvmField
    var likeCount = post.likeCount
    @JvmField
    var commentCount = post.commentCount
}
