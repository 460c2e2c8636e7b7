/*
 * Pages the replies whose root_comment_id equals commentId, ten per query, and caches them under
 * the replies+commentId key. When data is null, the root comment itself is loaded through
 * CommentSource and merged in front of the replies.
 */
package app.post.actions

import app.api.DocumentListMapper
import app.api.ItemListMapper
import app.api.KeyedCache
import app.api.OrderByCreatedFunction
import app.data.DataList
import app.flow.documentRef
import app.flow.queryToObservable
import app.flow.startAfterQuery
import app.model.topic.CommentModel
import app.request.BaseRequest
import app.storage.FileCache

class RepliesAction(private val commentId: String)
    : BaseRequest<CommentModel>() {

    override var sourceKey: FileCache<CommentModel> = KeyedCache("comments", "replies+$commentId", CommentModel::class.java)

    override fun fetchPage(): io.reactivex.Observable<DataList<CommentModel>> {
        return documentRef("comments").whereEqualTo("root_comment_id", commentId)
                .let { return@let startAfterQuery(it, data, OrderByCreatedFunction()).limit(10L) }
                .let { queryToObservable(it) }
                .toObservable()
                .map(ItemListMapper).run {
                    // With data null, concat emits the root-comment page and then the query page.
                    // buffer(2) collects both into one list, and PageMerger joins them. When data
                    // is set, the query page is returned unchanged.
                    if (data == null) {
                        io.reactivex.Observable.concat(CommentSource(commentId).load().map(CommentToPageMapper), this)
                                .buffer(2)
                                .map(PageMerger)
                    } else {
                        this
                    }
                }
    }

    object CommentToPageMapper : io.reactivex.functions.Function<CommentModel, DataList<CommentModel>> {
        @Throws(Exception::class)
        override fun apply(t: CommentModel): DataList<CommentModel> {
            return DataList(listOf(t), null)
        }

    }

    object PageMerger : io.reactivex.functions.Function<List<DataList<CommentModel>>, DataList<CommentModel>> {

        @Throws(Exception::class)
        override fun apply(t: List<DataList<CommentModel>>): DataList<CommentModel> {
            // Example: first [root] and last [r1, r2] with extra e give [root, r1, r2] with extra
            // e.
            return DataList(t.first().items + t.last().items, t.last().extra)
        }

    }
}
