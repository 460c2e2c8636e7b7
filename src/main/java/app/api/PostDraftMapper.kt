/*
 * Builds a local CommentModel from a post result, the ImageUploadFlow that made it, the uploaded
 * images and the algorithm payload.
 */
package app.api

import app.api.model.topic.AlgorithmPayload
import app.model.topic.CommentModel
import app.model.topic.CommentResultModel
import app.model.topic.NormalPostDataModel
import app.flow.reflectFields
import com.google.firebase.Timestamp
import io.reactivex.functions.Function

class PostDraftMapper(
    val draft: ImageUploadFlow<*, *>,
    val images: List<Any>,
    val metadata: AlgorithmPayload
) : Function<CommentResultModel, CommentModel> {
    override fun apply(it: CommentResultModel): CommentModel {
        // The algorithm data combines the result's topicId with the images and the payload lists,
        // and is run through reflectFields.
        val algos = reflectFields(NormalPostDataModel(
            0,
            it.topicId,
            images,
            metadata.algorithms,
            metadata.tags,
            metadata.notes
        ))
        // Both timestamps are taken at mapping time, and the body becomes a one-element list. The
        // at-user ids and post-tag ids come from the server result.
        return CommentModel(
            it.documentId,
            draft.draftId,
            draft.title,
            0,
            0,
            0,
            algos,
            Timestamp.now(),
            Timestamp.now(),
            emptyList(),
            draft.location,
            draft.userName,
            listOf(draft.body),
            draft.category,
            it.atUserIds,
            it.postTagIds
        )
    }
}
