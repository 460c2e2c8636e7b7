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
    override fun execute(): l4.d.k<Unit> {
        // When addRecentContent returns false, no request is sent and the fallback is returned.
        return if (LikeActionEntity.addRecentContent(commentId)) {
            DislikeCommentRequest(commentId, commentUserId).callMap()
                    .s { postEvent(CommentLikeChanged(commentId, false)) }
                    .r({}, { LikeActionEntity.removeRecentContent(commentId);postEvent(CommentLikeChanged(commentId, true)) }, {}, {})
                    .B(DislikeCommentResultMapper)
        } else {
            l4.d.y.e.d.l.d as l4.d.k<Unit>
        }
    }

    object DislikeCommentResultMapper : l4.d.x.f<Map<String, Any>, Unit> {
        @Throws(Exception::class)
        override fun apply(t: Map<String, Any>) {}

    }
}
