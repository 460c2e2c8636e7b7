/*
 * Adds a comment, optionally with an image, to a post and returns the created CommentModel. action
 * uploads the image through Uploader and filters the results with ActiveItemsFilter. It then
 * passes each result to ImageUploadObservable, together with the captured post, text, mention,
 * topic and algorithm data. itemsOf wraps the model in a CommentAdded event keyed by postId.
 * Without a signed-in uid, nothing is uploaded and the observable is empty.
 */
package app.post.actions

import android.text.TextUtils
import app.api.ActiveItemsFilter
import app.api.IdentityMapper
import app.api.ImageUploadObservable
import app.api.Uploader
import app.core.AppConstants
import app.event.CommentAdded
import app.glide.composeLoadingWithDefault
import app.model.topic.CommentModel
import app.puzzle.color.PuzzleColorAlgorithm
import app.request.CacheBackedRequest
import com.google.firebase.auth.FirebaseAuth

class PostUploadAction(private val postId: String, private val postUserId: String,
            private val content: String, private val image: String,
            private val topicMap: Map<String, String>, private val userMap: Map<String, String>,
            private val atUsers: List<String>, private val topics: List<String>,
            private val algorithms: Map<String, PuzzleColorAlgorithm>) : CacheBackedRequest<CommentModel>() {

    val enabled: Boolean = true

    override fun getState(): Int = 2

    @Suppress("UNCHECKED_CAST")
    override fun action(): io.reactivex.Observable<CommentModel> {
        val fire = AppConstants.service
        val postId = postId
        val postUserId = postUserId
        val content = content
        val image = image
        val userMap = userMap
        val atUsers = atUsers
        val topicMap = topicMap
        val topics = topics
        val algorithms = algorithms
        val currentUser = FirebaseAuth.getInstance().uid
        // The flatMap call passes delayErrors false and Int.MAX_VALUE concurrency. Inner
        // observables therefore run without a limit, and the first error ends the stream.
        val upload: io.reactivex.Observable<CommentModel> = if (currentUser != null && !TextUtils.isEmpty(currentUser)) {
            // An empty image string is filtered out, so a text-only comment passes an empty list
            // to uploadImages.
            Uploader.uploadImages(listOf(image).filter { predicate -> !predicate.isEmpty() }, 3120)
                    .map(ActiveItemsFilter)
                    .flatMap(ImageUploadObservable(currentUser, image, algorithms, postId, postUserId, content, userMap, atUsers, topicMap, topics), false, Int.MAX_VALUE)
                    .map(IdentityMapper) as io.reactivex.Observable<CommentModel>
        } else {
            io.reactivex.Observable.empty<CommentModel>()
        }
        return upload.composeLoadingWithDefault()
    }

    override fun itemsOf(data: CommentModel): List<Any> {
        return listOf(CommentAdded(postId, data))
    }
}
