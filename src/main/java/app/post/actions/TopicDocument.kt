/*
 * Reads one topic document by id from the topics collection and turns it into a TopicModel through
 * RoomDocumentMapper. Each result is reported as a TopicUpdated event and cached under the topic
 * id.
 */
package app.post.actions

import app.api.KeyedCache
import app.api.NoOpConsumer
import app.api.RoomDocumentMapper
import app.event.TopicUpdated
import app.flow.documentObservable
import app.flow.documentRef
import app.model.topic.TopicModel
import app.request.CacheBackedRequest
import io.reactivex.Observable

class TopicDocument(val id: String) : CacheBackedRequest<TopicModel>(KeyedCache("topics", id, TopicModel::class.java)) {
    override fun action(): Observable<TopicModel> {
        return (documentRef("topics").document(id)).documentObservable()
                .toObservable()
                .flatMap(RoomDocumentMapper)
                .doOnNext(NoOpConsumer<TopicModel>(null))
    }

    override fun itemsOf(data: TopicModel) = listOf(TopicUpdated(data))
}
