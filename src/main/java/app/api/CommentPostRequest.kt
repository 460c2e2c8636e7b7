/*
 * Packs a comment on a post into the arguments for the commentPost callable function, flattening
 * images, algorithms, tags and notes into maps.
 */
package app.api

import app.flow.AppConfig
import app.flow.toDataMap
import app.model.topic.AlgorithmNormalPostData
import app.model.topic.PostAlgorithmNoteModel
import app.model.topic.PostAlgorithmTagModel
import app.model2.ImageModel

/**
 * The arguments are read when the object is built. If AppConfig.user is null, the username sent is
 * an empty string.
 */
class CommentPostRequest(
    postId: String,
    postUserId: String,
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
    function = "commentPost",
    arguments = mapOf(
        "username" to AppConfig.user?.username.orEmpty(),
        "post_id" to postId,
        "content" to content,
        "images" to images.map {
            it.toMap()
        },
        "user_map" to userMap,
        "at_users" to atUsers,
        "post_user_id" to postUserId,
        "topic_map" to topicMap,
        "topics" to topics,
        "algorithms" to algorithms.map {
            // Algorithms, tags and notes all go through toDataMap, matching the three lists that
            // AlgorithmPayloadBuilder puts in a PostContentBundle.
            it.toDataMap()
        },
        "tags" to tags.map {
            it.toDataMap()
        },
        "notes" to notes.map {
            it.toDataMap()
        }
    )
)
