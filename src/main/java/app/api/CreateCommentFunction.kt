/*
 * Turns the uploaded images of a reply into the new reply's CommentModel. apply builds the
 * algorithm payload, sends a ReplyCommentRequest through TypedFetchEmitter and maps the returned
 * CommentResultModel. Where the result leaves content, comment_id, at_users or topics null, the
 * values the function was built with are used instead.
 */
package app.api

import app.flow.reflectFields
import app.model.topic.CommentModel
import app.model.topic.CommentResultModel
import app.model.topic.NormalPostDataModel
import app.model2.ImageModel
import app.puzzle.color.PuzzleColorAlgorithm
import com.google.firebase.Timestamp
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * Sends the replyComment call for the uploaded images and maps the server result into the
 * CommentModel of the new reply.
 */
class CreateCommentFunction(
    val userId: String,
    val image: String,
    private val algorithms: Map<String, PuzzleColorAlgorithm>,
    val postId: String,
    val replyUserId: String,
    val replyCommentId: String,
    val rootCommentId: String,
    val replyRootCommentId: String,
    val content: String,
    val userMap: Map<String, String>,
    val atUsers: List<String>,
    val topicMap: Map<String, String>,
    val topics: List<String>
) : Function<List<ImageModel>, Observable<CommentModel>> {

    override fun apply(images: List<ImageModel>): Observable<CommentModel> {
        val payload = AlgorithmPayloadBuilder.buildPayload(algorithms)
        // The payload's algorithms, tags and notes go into both the request and the local post
        // data below, so the model matches what was sent.
        val request = ReplyCommentRequest(
            postId, replyUserId, replyCommentId, rootCommentId, replyRootCommentId, content, images,
            userMap, atUsers, topicMap, topics, payload.algorithms, payload.tags, payload.notes
        )
        // Observable.create runs the emitter only on subscription, not at the moment apply
        // returns.
        return Observable.create(TypedFetchEmitter<CommentResultModel>(request)).map { result ->
            val data = NormalPostDataModel(
                0, result.content ?: content, images, payload.algorithms, payload.tags, payload.notes
            )
            // Both timestamps are the device's current time. replyUserId becomes a one-element
            // list, and a missing comment_id gives an empty id.
            CommentModel(
                result.comment_id ?: "",
                userId,
                postId,
                0,
                0,
                0,
                reflectFields(data),
                Timestamp.now(),
                Timestamp.now(),
                emptyList(),
                replyCommentId,
                replyRootCommentId,
                listOf(replyUserId),
                rootCommentId,
                result.at_users ?: atUsers,
                result.topics ?: topics
            )
        }
    }
}
