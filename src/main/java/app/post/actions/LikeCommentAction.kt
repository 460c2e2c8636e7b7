/*
 * Likes a comment optimistically. The id is recorded through LikeActionEntity, and a liked event
 * is posted before the request runs. If the request fails, both the record and the event are
 * undone.
 */
package app.post.actions

import app.api.LikeCommentRequest
import app.flow.callAny
import app.flow.postEvent
import app.request.CacheBackedRequest
import app.algorithm.dao.LikeActionEntity
import app.event.CommentLikeChanged
import io.reactivex.Observable
import io.reactivex.functions.Function

class LikeCommentAction(val postId: String, val commentUserId: String, val commentId: String) : CacheBackedRequest<Unit>() {

    val enabled = true

    override fun fetch(): Observable<Unit> {
        // When addRecentContent returns false, no request is made and the result completes with no
        // items.
        return if (LikeActionEntity.addRecentContent(commentId)) {
            LikeCommentRequest(postId, commentId, commentUserId).callAny().doOnSubscribe {
                // The liked event goes out on subscribe, before any response arrives.
                postEvent(CommentLikeChanged(commentId, true))
            }.doOnError {
                // On failure the local record is removed first, then a false event reverses the
                // earlier true one.
                LikeActionEntity.removeRecentContent(commentId)
                postEvent(CommentLikeChanged(commentId,false))
            }.map(ToUnitMapper)
        } else Observable.empty()
    }

    /**
     * Discards the response value and yields Unit for every item.
     */
    object ToUnitMapper : Function<Any, Unit> {
        override fun apply(value: Any) {
        }
    }
}
