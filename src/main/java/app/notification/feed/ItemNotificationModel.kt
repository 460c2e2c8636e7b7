/*
 * Holds the data of one item notification as a ViewModelState. Only userId, isLike, likeCount and
 * replyCount are var. The getters read the current values of these fields, and data-class equals
 * and copy include them.
 */
package app.notification.feed

import android.text.SpannedString
import app.model2.ImageModel
import app.store2.ViewModelState
import java.util.Date

data class ItemNotificationModel(
    @JvmField
    val id: String,
    @JvmField
    val postId: String,
    val postUserId: String,
    @JvmField
    val postContent: SpannedString,
    @JvmField
    val postType: Int,
    val postImage: String,
    @JvmField
    var userId: String,
    @JvmField
    val originContent: String,
    @JvmField
    val content: SpannedString,
    val image: ImageModel,
    var isLike: Boolean,
    var likeCount: Int,
    var replyCount: Int,
    val created: Date,
    @JvmField
    val rootCommentId: String,
    @JvmField
    val replyRootCommentId: String,
    val replyUsers: List<String>
) : ViewModelState
