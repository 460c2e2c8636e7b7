/*
 * Loads one comment document by id as a CommentModel, with a keyed "comments" cache behind the
 * request. When the server reports the comment as not found, its id is passed to
 * LikeActionEntity.updateStatus.
 */
package app.post.actions

import app.api.NoOpConsumer
import app.api.DocumentMapper
import app.api.KeyedCache
import app.flow.documentRef
import app.flow.documentObservable
import app.flow.isNotFound
import app.flow.toApiError
import app.model.topic.CommentModel
import app.request.CacheBackedRequest
import app.algorithm.dao.LikeActionEntity

class CommentSource(val commentId: String) : CacheBackedRequest<CommentModel>(KeyedCache("comments", commentId, CommentModel::class.java)) {

    override fun fetch() = (documentRef("comments").document(commentId)).documentObservable()
            .toObservable().flatMap(DocumentMapper, false, Int.MAX_VALUE).doOnNext(NoOpConsumer<CommentModel>(null)).doOnError {
                // Only a not-found error triggers updateStatus. doOnError does not swallow the
                // error, so every error, including not-found, still reaches the subscriber.
                if(it.toApiError().isNotFound()) LikeActionEntity.updateStatus(commentId)
            }
}
