package app.event.post

import app.algorithm.dao.LikeActionEntity

/**
 * Told about posts the server no longer has; like comments, a missing post refreshes the stored
 * like action for its id.
 */
object MissingPosts {
    fun onNotFound(postId: String) {
        LikeActionEntity.updateStatus(postId)
    }
}
