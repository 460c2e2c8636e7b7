/*
 * Adapts a user's fetched algorithm sessions so each becomes a FeedItem.SessionItem, dated by its
 * updated time, for the combined feed.
 */
package app.account

import app.algorithm.sync.AlgorithmSessionsQuery
import app.algorithm.sync.FetchUserSessions
import app.puzzle.model.AlgorithmSessionModel
import app.request.TransformedRequest

class SessionItemSource(
    userId: String
): TransformedRequest<AlgorithmSessionModel, FeedItem>(
    FetchUserSessions(userId)
) {
    override fun transform(networkResult: AlgorithmSessionModel): FeedItem {
        return FeedItem.SessionItem(networkResult)
    }
}
