/*
 * Removes a like from a comment optimistically. A CommentLikeChanged(commentId, false) event is
 * posted on subscription, before any response arrives. If the request fails, the recent-content
 * record is removed and the event is reversed with true.
 */
package app.post.actions

import app.algorithm.dao.LikeActionEntity
import app.api.DislikeCommentRequest
import app.event.CommentLikeChanged
import app.flow.callMap
import app.flow.postEvent
import app.request.CacheBackedRequest

class DislikeCommentAction(
            private val commentUserId: String,
            private val commentId: String) : CacheBackedRequest<Unit>() {

    @Suppress("UNCHECKED_CAST")
    override fun execute(): io.reactivex.Observable<Unit> {
        // If addRecentContent returns false, the request is skipped and an empty observable
        // completes at once.
        return if (LikeActionEntity.addRecentContent(commentId)) {
            DislikeCommentRequest(commentId, commentUserId).callMap()
                    .doOnSubscribe { postEvent(CommentLikeChanged(commentId, false)) }
                    .doOnError({ LikeActionEntity.removeRecentContent(commentId);postEvent(CommentLikeChanged(commentId, true)) })
                    .map(DislikeCommentResultMapper)
        } else {
            io.reactivex.Observable.empty<Unit>()
        }
    }

    /**
     * Discards the response map, so a successful call emits only Unit.
     */
    object DislikeCommentResultMapper : io.reactivex.functions.Function<Map<String, Any>, Unit> {
        @Throws(Exception::class)
        override fun apply(t: Map<String, Any>) {}

    }
}
