/*
 * Puts sessions and posts under one dated type: a session's updated time, a post's creation time.
 */
package app.account

import app.puzzle.model.AlgorithmSessionModel
import app.model.topic.PostModel
import java.util.Date

sealed class FeedItem(val date: Date) {
    class SessionItem(val session: AlgorithmSessionModel): FeedItem(session.updated.toDate())
    class PostItem(val post: PostModel): FeedItem(post.created.toDate())
}
