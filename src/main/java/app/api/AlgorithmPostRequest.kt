/*
 * Builds the "postAlgorithmComment" API request by putting each argument into one parameter map
 * under snake_case keys. Model lists are converted element by element into plain maps. The
 * username comes from the current Session user, or an empty string when there is none.
 */
package app.api

import app.model.topic.AlgorithmNormalPostData
import app.model.topic.PostAlgorithmNoteModel
import app.model.topic.PostAlgorithmTagModel
import app.model.topic.PostTagModel
import app.base.Session
import app.model2.ImageModel
import app.base.toDataMap

class AlgorithmPostRequest(
        sessionId: String,
        groupId: String,
        caseId: String,
        content: String,
        images: List<ImageModel>,
        topicMap: Map<String, String>,
        userMap: Map<String, String>,
        topics: List<String>,
        atUsers: List<String>,
        algorithms: List<AlgorithmNormalPostData>,
        tags: List<PostAlgorithmTagModel>,
        notes: List<PostAlgorithmNoteModel>,
        postTags: List<PostTagModel>,
        contentIds: List<String>
) : ApiRequest("postAlgorithmComment", mapOf(
        "session_id" to sessionId,
        "group_id" to groupId,
        "case_id" to caseId,
        "username" to (Session.user?.username ?: ""),
        "content" to content,
        "images" to images.map {
            /**
             * Images convert themselves with their own toMap. The algorithm, tag, note and
             * post-tag lists below use the toDataMap extension instead.
             */
            it.toMap()
        },
        "topic_map" to topicMap,
        "user_map" to userMap,
        "topics" to topics,
        "at_users" to atUsers,
        "algorithms" to algorithms.map {
            it.toDataMap()
        },
        "tags" to tags.map {
            it.toDataMap()
        },
        "notes" to notes.map {
            it.toDataMap()
        },
        "post_tags" to postTags.map {
            it.toDataMap()
        },
        "content_ids" to contentIds
))
