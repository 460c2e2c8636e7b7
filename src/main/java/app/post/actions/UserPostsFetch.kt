/*
 * Fetches up to ten posts per page that match UserPostsQuery for one user, continuing from the
 * inherited data through startAfterQuery. Pages are cached under a key built from the user id.
 */
package app.post.actions

import app.api.KeyedCache
import app.api.SnapshotToModelListAlt
import app.api.UserPostsQuery
import app.data.DataList
import app.flow.documentRef
import app.flow.queryToObservable
import app.flow.startAfterQuery
import app.model.topic.PostModel
import app.request.BaseRequest
import io.reactivex.Observable

class UserPostsFetch(val userId: String) : BaseRequest<PostModel>(KeyedCache("posts", "at+$userId", PostModel::class.java)) {
    override fun action(): Observable<DataList<PostModel>> {
        return queryToObservable(startAfterQuery(documentRef("posts"), data, UserPostsQuery(userId))
                .limit(10))
                .toObservable()
                .map(SnapshotToModelListAlt)
    }
}
