/*
 * Pages comments whose reply_root_comment_id equals commentId. Each query returns up to ten,
 * ordered through CreatedOrderQuery and continued from data via startAfterQuery, with results
 * cached under threads+commentId.
 */
package app.post.actions

import app.api.CreatedOrderQuery
import app.api.ItemListMapper
import app.api.KeyedCache
import app.data.DataList
import app.flow.documentRef
import app.flow.queryToObservable
import app.flow.startAfterQuery
import app.model.topic.CommentModel
import app.request.BaseRequest

class LoadThreadComments(private val commentId: String)
    : BaseRequest<CommentModel>(KeyedCache("comments", "threads+$commentId", CommentModel::class.java)) {

    override fun fetchPage(): io.reactivex.Observable<DataList<CommentModel>> {
        return documentRef("comments").whereEqualTo("reply_root_comment_id", commentId)
                .let { return@let startAfterQuery(it, data, CreatedOrderQuery()).limit(10L) }
                .let { queryToObservable(it) }
                .toObservable().map(ItemListMapper)
    }

}
