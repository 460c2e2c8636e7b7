/*
 * Removes a like from a post optimistically. PostLikeChanged(postId, false) is posted on
 * subscription. On error, the recent-content entry is removed before PostLikeChanged(postId, true)
 * restores the earlier state.
 */
package app.post.actions

import app.algorithm.dao.LikeActionEntity
import app.api.DislikePostRequest
import app.event.PostLikeChanged
import app.flow.callMap
import app.flow.postEvent
import app.request.CacheBackedRequest

class DislikePostAction(
            private val postUserId: String,
            private val postId: String) : CacheBackedRequest<Unit>() {

    @Suppress("UNCHECKED_CAST")
    override fun execute(): io.reactivex.Observable<Unit> {
        // A false result from addRecentContent skips the network call and returns an empty
        // observable.
        return if (LikeActionEntity.addRecentContent(postId)) {
            DislikePostRequest(postId, postUserId).callMap()
                    .doOnSubscribe { postEvent(PostLikeChanged(postId, false)) }
                    .doOnError({ LikeActionEntity.removeRecentContent(postId);postEvent(PostLikeChanged(postId, true)) })
                    .map(DislikePostResultMapper)
        } else {
            io.reactivex.Observable.empty<Unit>()
        }
    }

    /**
     * Maps any response map to Unit and ignores its contents.
     */
    object DislikePostResultMapper : io.reactivex.functions.Function<Map<String, Any>, Unit> {
        @Throws(Exception::class)
        override fun apply(t: Map<String, Any>) {}

    }
}
