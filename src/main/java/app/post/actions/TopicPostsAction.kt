/*
 * Pages posts whose topics array contains topicId, ordered through CreatedDescOrderQuery, ten per
 * query starting after data. Snapshots are mapped by AlgorithmSnapshotMapper and cached under
 * topic+topicId.
 */
package app.post.actions

import app.api.AlgorithmSnapshotMapper
import app.api.CreatedDescOrderQuery
import app.api.KeyedCache
import app.core.AppConstants
import app.data.DataList
import app.flow.documentRef
import app.flow.queryToObservable
import app.flow.startAfterQuery
import app.model.topic.PostModel
import app.request.BaseRequest

class TopicPostsAction(private val topicId: String) : BaseRequest<PostModel>(KeyedCache("posts", "topic+$topicId", PostModel::class.java)) {

    override fun fetchPage(): io.reactivex.Observable<DataList<PostModel>> {
        return AppConstants.service
                .let { startAfterQuery(documentRef("posts").whereArrayContains("topics", topicId), data, CreatedDescOrderQuery()).limit(10L) }
                .let { queryToObservable(it) }
                .toObservable()
                .map(AlgorithmSnapshotMapper)
    }
}
