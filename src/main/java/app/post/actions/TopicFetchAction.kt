/*
 * Searches topics with KeywordFilter(topic), at most ten per query, mapped by
 * RoomSnapshotListMapper. When the search succeeds but matches nothing, a locally built TopicModel
 * for the keyword is returned instead, so a non-empty search always yields at least one entry.
 */
package app.post.actions

import app.api.KeywordFilter
import app.api.RoomSnapshotListMapper
import app.core.AppConstants
import app.data.DataList
import app.flow.documentRef
import app.flow.queryToObservable
import app.flow.startAfterQuery
import app.migration.SessionManager
import app.model.topic.TopicModel
import app.request.BaseRequest
import com.google.firebase.Timestamp

class TopicFetchAction(var topic: String)
    : BaseRequest<TopicModel>() {

    @Suppress("UNCHECKED_CAST")
    override fun fetchPage(): io.reactivex.Observable<DataList<TopicModel>> {
        // An empty topic string skips the query and completes with no page.
        return if (topic.isNotEmpty())
            AppConstants.service
                    .let { startAfterQuery(documentRef("topics"), null, KeywordFilter(topic)).limit(10L) }
                    .let { queryToObservable(it) }
                    .toObservable()
                    .map(RoomSnapshotListMapper)
                    .map {
                        // The fallback topic has an empty first field, the current
                        // SessionManager.userId, the searched topic, zeros, and Timestamp.now()
                        // for both timestamps. The !! throws if no user id is set.
                        if (it.items.isEmpty())
                            DataList(listOf(TopicModel("",
                                    SessionManager.userId!!,
                                    topic,
                                    "",
                                    "",
                                    0, 0,
                                    emptyList(),
                                    listOf(""),
                                    0,
                                    Timestamp.now(),
                                    Timestamp.now(),
                                    0)), null)
                        else
                            it
                    }
        else
            io.reactivex.Observable.empty<DataList<TopicModel>>()
    }
}
