/*
 * Builds the review post payload and hands it to callMap to get an observable map. The payload
 * combines three server-content results from the incoming list with the topic, user and tag data
 * captured at construction.
 */
package app.api

import app.flow.callMap
import app.model.topic.FirebaseReviewContent
import app.model.topic.FirebaseReviewServerContent
import app.model.topic.PostTagModel
import io.reactivex.Observable
import io.reactivex.functions.Function

class CombinedPostDataMapper(
    private val firstPostData: FirebaseReviewContent,
    private val firstUserData: FirebaseReviewContent,
    private val lastUserData: FirebaseReviewContent,
    private val postsLimit: Int,
    private val documentId: String,
    private val postId: String,
    private val tagsFirst: List<PostTagModel>,
    private val tagsLast: List<String>
) : Function<List<Any>, Observable<Map<String, Any>>> {
    /**
     * objectList must hold at least three FirebaseReviewServerContent values, in the order pros,
     * cons, verdict. A shorter list or a different type throws.
     */
    override fun apply(objectList: List<Any>) =
        ReviewPostRequest(
            rating = postsLimit,
            pros = objectList[0] as FirebaseReviewServerContent,
            cons = objectList[1] as FirebaseReviewServerContent,
            verdict = objectList[2] as FirebaseReviewServerContent,
            topicMap = firstPostData.topicMap + firstUserData.topicMap + lastUserData.topicMap,
            userMap = firstPostData.userMap + firstUserData.userMap + lastUserData.userMap,
            topicId = documentId,
            productionId = postId,
            postTags = tagsFirst,
            contentIds = (tagsLast + postId).toList()
        ).callMap()
}
