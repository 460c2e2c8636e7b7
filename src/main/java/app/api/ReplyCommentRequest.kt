/*
 * Builds the replyComment API request: the constructor arguments become a map keyed by snake_case
 * field names, with images, algorithms, tags and notes each converted element by element through
 * toMap or toDataMap.
 */
package app.api

import app.flow.AppConfig
import app.flow.toDataMap
import app.model.topic.AlgorithmNormalPostData
import app.model.topic.PostAlgorithmNoteModel
import app.model.topic.PostAlgorithmTagModel
import app.model2.ImageModel

/**
 * Username is not a parameter: it is read from UpdateManager.service's description when the
 * request is built, and it becomes an empty string when service is null.
 */
class ReplyCommentRequest(
    postId: String,
    replyUserId: String,
    replyCommentId: String,
    rootCommentId: String,
    replyRootCommentId: String,
    content: String,
    images: List<ImageModel>,
    userMap: Map<String, String>,
    atUsers: List<String>,
    topicMap: Map<String, String>,
    topics: List<String>,
    algorithms: List<AlgorithmNormalPostData>,
    tags: List<PostAlgorithmTagModel>,
    notes: List<PostAlgorithmNoteModel>
) : ApiRequest(
    "replyComment", mapOf(
        "username" to UpdateManager.service?.description.orEmpty(),
        "post_id" to postId,
        "reply_user_id" to replyUserId,
        "reply_comment_id" to replyCommentId,
        "root_comment_id" to rootCommentId,
        "reply_root_comment_id" to replyRootCommentId,
        "content" to content,
        "images" to images.map { it.toMap() },
        "user_map" to userMap,
        "at_users" to atUsers,
        "topic_map" to topicMap,
        "topics" to topics,
        "algorithms" to algorithms.map { it.toDataMap() },
        "tags" to tags.map { it.toDataMap() },
        "notes" to notes.map { it.toDataMap() }
    )
)
