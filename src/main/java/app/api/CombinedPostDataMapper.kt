package app.api

import app.flow.execute
import app.model.topic.FirebaseReviewContent
import app.model.topic.FirebaseReviewServerContent
import io.reactivex.functions.Function

class CombinedPostDataMapper(
    private val firstPostData: FirebaseReviewContent,
    private val firstUserData: FirebaseReviewContent,
    private val lastUserData: FirebaseReviewContent,
    private val postsLimit: Int,
    private val documentId: String,
    private val postId: String,
    private val tagsFirst: List<*>,
    private val tagsLast: List<*>
) : Function<List<Any>, Any> {
    /**
     * objectList must hold exactly this order: first post, first user, last user server content;
     * otherwise a cast fails.
     */
    override fun apply(objectList: List<Any>) =
        ReviewPostRequest(
            postsLimit = postsLimit,
            firstPostData = objectList[0] as FirebaseReviewServerContent,
            firstUserData = objectList[1] as FirebaseReviewServerContent,
            lastUserData = objectList[2] as FirebaseReviewServerContent,
            topicData = firstPostData.topicData + firstUserData.topicData + lastUserData.topicData,
            userData = firstPostData.userData + firstUserData.userData + lastUserData.userData,
            documentId = documentId,
            postId = postId,
            tagsFirst = tagsFirst,
            tagsLast = (tagsLast + postId).toList()
        ).execute()
}
