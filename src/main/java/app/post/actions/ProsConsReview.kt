/*
 * Publishes a pros, cons and verdict review for a signed-in user. Each part's images are uploaded
 * and turned into part data by ReviewPartMapper with that part's index. CombinedPostDataMapper
 * then creates the post from the collected parts, and the resulting string is reported as the post
 * id of a PostNewPostSuccess event with the rating.
 */
package app.post.actions

import android.text.TextUtils
import app.api.CombinedPostDataMapper
import app.api.IdentityMapper
import app.api.PostIdNonNullExtractor
import app.api.Uploader
import app.event.PostNewPostSuccess
import app.feed.post.review.PostContent
import app.model.topic.PostTagModel
import app.request.CacheBackedRequest
import com.google.firebase.auth.FirebaseAuth
import io.reactivex.Observable
import unnamed.ReviewImagesMapper
import unnamed.ReviewPartMapper

class ProsConsReview(
    val rating: Int,
    val topicId: String,
    val productionId: String,
    val title: String,
    val pros: PostContent,
    val cons: PostContent,
    val verdict: PostContent
) : CacheBackedRequest<String>() {

    /**
     * concat runs the three uploads one after another in pros, cons, verdict order. When each
     * upload emits once, buffer(3) hands CombinedPostDataMapper a single list of the three part
     * results.
     */
    override fun action(): Observable<String> {
        val prosModel = pros.toModel()
        val consModel = cons.toModel()
        val verdictModel = verdict.toModel()
        // A single tag links the topic, the production and the title.
        val postTags = listOf(PostTagModel(topicId, productionId, 1, title))
        // The content ids of all three parts are merged and passed to every mapper.
        val contentIds = (pros.contentIds + cons.contentIds + verdict.contentIds).toList()
        val uid = FirebaseAuth.getInstance().uid
        // posting needs a signed-in user
        return if (uid != null && !TextUtils.isEmpty(uid)) {
            // upload the images of each part, then create the post once all three parts are done
            Observable.concat(
                Uploader.uploadImages(prosModel.images, 3120)
                    .map(ReviewImagesMapper.PROS)
                    .map(ReviewPartMapper(0, rating, prosModel, consModel, verdictModel, topicId, productionId, postTags, contentIds)),
                Uploader.uploadImages(consModel.images, 3120)
                    .map(ReviewImagesMapper.CONS)
                    .map(ReviewPartMapper(1, rating, prosModel, consModel, verdictModel, topicId, productionId, postTags, contentIds)),
                Uploader.uploadImages(verdictModel.images, 3120)
                    .map(ReviewImagesMapper.VERDICT)
                    .map(ReviewPartMapper(2, rating, prosModel, consModel, verdictModel, topicId, productionId, postTags, contentIds))
            ).buffer(3)
                .flatMap(CombinedPostDataMapper(prosModel, consModel, verdictModel, rating, topicId, productionId, postTags, contentIds))
                .map(PostIdNonNullExtractor)
                .map(IdentityMapper) as Observable<String>
        } else {
            // Without a user, nothing is uploaded and the stream completes without a post id.
            Observable.empty()
        }
    }

    override fun itemsOf(data: String): List<Any> {
        val postId = data
        return listOf(PostNewPostSuccess(postId, true, rating))
    }

    override fun getState() = 2
}
