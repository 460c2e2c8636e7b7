/*
 * Fetches up to ten posts per page from the posts collection in ReviewQuery order, continuing from
 * the inherited data, and maps the snapshots with ProfileSnapshotListMapper. Pages are cached
 * under the newReview key.
 */
package app.post.actions

import app.api.ProfileSnapshotListMapper
import app.api.KeyedCache
import app.api.ReviewQuery
import app.api.SolveSnapshotMapper
import app.data.DataList
import app.event.PostUpdated
import app.flow.documentRef
import app.flow.queryToObservable
import app.flow.startAfterQuery
import app.model.topic.PostModel
import app.request.BaseRequest
import io.reactivex.Observable

class NewReviewsFetch : BaseRequest<PostModel>(KeyedCache("posts", "newReview", PostModel::class.java)) {
    override fun action(): Observable<DataList<PostModel>> {
        return queryToObservable(startAfterQuery(documentRef("posts"), data, ReviewQuery())
                .limit(10))
                .toObservable()
                .map(ProfileSnapshotListMapper.instance)
    }

    override fun transformData(data: Any?): Any {
        // Throws if data is null or is not a PostModel.
        return PostUpdated(data as PostModel)
    }
}
