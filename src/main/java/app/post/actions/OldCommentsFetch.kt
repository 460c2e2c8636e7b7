/*
 * Loads a page of at most ten comments for one post whose root comment id is empty, ordered by
 * OrderByCreatedQuery from the inherited data and mapped by SnapshotMapper. Compared with the
 * new-comments fetch, only the ordering, the mapper and the cache key differ.
 */
package app.post.actions

import app.api.KeyedCache
import app.api.OrderByCreatedQuery
import app.api.SnapshotMapper
import app.data.DataList
import app.flow.documentRef
import app.flow.queryToObservable
import app.flow.startAfterQuery
import app.model.topic.CommentModel
import app.request.BaseRequest
import app.storage.FileCache
import io.reactivex.Observable

class OldCommentsFetch(val id: String) : BaseRequest<CommentModel>() {
    override var commentCache: FileCache<CommentModel>? = KeyedCache("comments", "postOldComment+$id", CommentModel::class.java)

    init { setState(2) }

    // only top-level comments of the post
    override fun action(): Observable<DataList<CommentModel>> = queryToObservable(startAfterQuery(documentRef("comments")
            .whereEqualTo("post_id", id)
            .whereEqualTo("root_comment_id", ""), data, OrderByCreatedQuery())
            .limit(10))
            .toObservable()
            .map(SnapshotMapper)
}
