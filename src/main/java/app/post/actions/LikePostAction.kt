/*
 * Likes a post optimistically. The post id is recorded through LikeActionEntity, and a liked
 * PostLikeChanged event goes out on subscribe. A failure removes the record and posts an unliked
 * event.
 */
package app.post.actions

import app.api.LikePostRequest
import app.event.PostLikeChanged
import app.algorithm.dao.LikeActionEntity
import app.flow.callAny
import app.flow.postEvent
import app.request.CacheBackedRequest
import io.reactivex.Observable
import io.reactivex.functions.Function

class LikePostAction(val postUserId: String, val postId: String) : CacheBackedRequest<Unit>() {

    val enabled = true

    override fun fetch(): Observable<Unit> {
        // If addRecentContent returns false, the request is skipped and an empty Observable is
        // returned.
        return if (LikeActionEntity.addRecentContent(postId)) {
            // Arguments go in the order postId, postUserId, which is the reverse of this class's
            // constructor.
            LikePostRequest(postId,  postUserId).callAny().doOnSubscribe {
                postEvent(PostLikeChanged(postId, true))
            }.doOnError {
                LikeActionEntity.removeRecentContent(postId)
                postEvent(PostLikeChanged(postId,false))
            }.map(LikePostToUnitMapper)
        } else Observable.empty()
    }

    /**
     * Maps every response to Unit.
     */
    object LikePostToUnitMapper : Function<Any, Unit> {
        override fun apply(value: Any) {
        }
    }
}
