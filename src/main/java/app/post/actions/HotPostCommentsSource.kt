/*
 * Pages through the comments of one post whose root_comment_id field equals the empty string, ten
 * per fetch, and maps each page with ItemListMapper.
 */
package app.post.actions

import app.api.KeyedCache
import app.api.CommentTopicFilter
import app.api.ItemListMapper
import app.flow.documentRef
import app.flow.queryToObservable
import app.flow.startAfterQuery
import app.model.topic.CommentModel
import app.request.BaseRequest
import app.data.DataList
import app.storage.FileCache
import io.reactivex.Observable

class HotPostCommentsSource(val id: String) : BaseRequest<CommentModel>() {

    /**
     * The cache key is "hotPost+" plus the post id, so each post gets its own file; id "abc" gives
     * "hotPost+abc".
     */
    override var commentCache: FileCache<CommentModel>? = KeyedCache("comments", "hotPost+" + id, CommentModel::class.java)

    init { setState(2) }

    override fun fetch(): Observable<DataList<CommentModel>> {
        // startAfterQuery receives the currently loaded data together with the filter, and the
        // limit is applied after it.
        return startAfterQuery(documentRef("comments").whereEqualTo("post_id", id)
                .whereEqualTo("root_comment_id",""), data, CommentTopicFilter()).limit(10).queryToObservable().toObservable()
            .map(ItemListMapper)
    }
}
