/*
 * Fetches up to ten posts per page from the posts collection in TopNewestQuery order, continuing
 * from the inherited data through startAfterQuery, and wraps a single post in a PostUpdated event.
 */
package app.post.actions

import app.api.SnapshotToModelListAlt
import app.api.KeyedCache
import app.api.SnapshotPageMapper
import app.api.TopNewestQuery
import app.data.DataList
import app.event.PostUpdated
import app.flow.documentRef
import app.flow.queryToObservable
import app.flow.startAfterQuery
import app.model.topic.PostModel
import app.request.BaseRequest
import io.reactivex.Observable

class NewPostsFetch : BaseRequest<PostModel>(KeyedCache("posts", "new", PostModel::class.java)) {
    override fun action(): Observable<DataList<PostModel>> {
        return queryToObservable(startAfterQuery(documentRef("posts"), data, TopNewestQuery())
                .limit(10))
                .toObservable()
                .map(SnapshotToModelListAlt)
    }

    override fun transformData(data: Any?): Any {
        // The cast throws for null or for any value that is not a PostModel.
        return PostUpdated(data as PostModel)
    }
}
