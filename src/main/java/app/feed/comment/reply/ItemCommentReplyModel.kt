/*
 * Holds one reply: its author, the users it answers, its styled and raw text, the comment ids it
 * links to, post data and an image.
 */
package app.feed.comment.reply

import android.text.SpannedString
import app.model.topic.NormalPostDataModel
import app.model2.ImageModel

data class ItemCommentReplyModel(
    val id: String,
    val userId: String,
    val replyUserIds: List<String>,
    var content: SpannedString,
    var originContent: String,
    val replyCommentId: String,
    val replyRootCommentId: String,
    val rootCommentId: String,
    val data: NormalPostDataModel,
    val image: ImageModel
)
