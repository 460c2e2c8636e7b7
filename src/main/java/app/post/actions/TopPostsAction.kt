/*
 * Loads ten posts selected by TopScoreFilter, sorts them by top with the highest first, and caches
 * them under the top key. transformData wraps each cached post in a PostUpdated event.
 */
package app.post.actions

import app.api.KeyedCache
import app.api.SnapshotToModelList
import app.api.TopScoreFilter
import app.core.AppConstants
import app.data.DataList
import app.event.PostUpdated
import app.flow.documentRef
import app.flow.queryToObservable
import app.flow.startAfterQuery
import app.model.topic.PostModel
import app.request.BaseRequest

class TopPostsAction : BaseRequest<PostModel>(KeyedCache("posts", "top", PostModel::class.java)) {

    override fun fetchPage(): io.reactivex.Observable<DataList<PostModel>> {
        // startAfterQuery receives null instead of data, so every fetch builds the same query from
        // the start.
        return AppConstants.service
                .let { startAfterQuery(documentRef("posts"), null, TopScoreFilter()).limit(10L) }
                .let { queryToObservable(it) }
                .toObservable()
                .map(SnapshotToModelList)
                .map(TopPostsMapper)
    }

    object TopPostsMapper : io.reactivex.functions.Function<DataList<PostModel>, DataList<PostModel>> {

        @Throws(Exception::class)
        override fun apply(t: DataList<PostModel>): DataList<PostModel> {
            // The sorted page is rebuilt with a null extra. Example: tops 3, 9, 5 come out as 9,
            // 5, 3.
            return DataList(t.items.sortedWith(ScoreComparator<PostModel>()), null)
        }
    }

    override fun transformData(data: Any?): Any {
        return PostUpdated(data as PostModel)
    }
}
