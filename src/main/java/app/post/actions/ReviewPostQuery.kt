/*
 * Pages through posts matching ProductionFilter for the given id, ten per fetch. Pages are cached
 * under "review+" plus that id and mapped with ReviewSnapshotListMapper.
 */
package app.post.actions

import app.api.ProductionFilter
import app.flow.documentRef
import app.flow.queryToObservable
import app.flow.startAfterQuery
import app.api.KeyedCache
import app.model.topic.PostModel
import app.request.BaseRequest
import app.api.ReviewSnapshotListMapper

class ReviewPostQuery(val id: String) : BaseRequest<PostModel>(KeyedCache("posts", "review+" + id, PostModel::class.java)) {

    /**
     * The already loaded data is passed to startAfterQuery along with the filter.
     */
    override fun fetch() = startAfterQuery(documentRef("posts"), data, ProductionFilter(id))
        .limit(10)
        .queryToObservable().toObservable().map(ReviewSnapshotListMapper.instance)
}
