/*
 * Pages through the posts whose topics array contains productionId, ten per call. Each call starts
 * after the last post held in data, in PostOrderMapper order. Results are cached under a key built
 * from productionId.
 */
package app.post.actions

import app.api.KeyedCache
import app.api.PostListMapper
import app.api.PostOrderMapper
import app.flow.collectionRef
import app.flow.queryToObservable
import app.flow.startAfterQuery
import app.model.topic.PostModel
import app.request.BaseRequest

class TopicPostsLoader(val productionId: String) : BaseRequest<PostModel>(KeyedCache("posts", "production+$productionId", PostModel::class.java)) {
    override fun action() = collectionRef("posts")
        .whereArrayContains("topics", productionId)
        .startAfterQuery(data, PostOrderMapper())
        .limit(10)
        .queryToObservable()
        .toObservable()
        .map(PostListMapper)
}
