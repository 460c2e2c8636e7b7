/*
 * Builds a post draft from the stored fields and the uploaded images, sends it, and maps the
 * server result into a local CommentModel.
 */
package app.api

import app.model.topic.CommentModel
import io.reactivex.Observable
import io.reactivex.functions.Function

class ImageUploadFlow<T, R>(
    val draftId: String,
    ignoredId: String,
    val metadataMap: Map<String, Any>,
    val title: String,
    val body: String,
    val location: String,
    val category: String,
    val userName: String,
    val status: String,
    val extras: Map<String, Any>,
    val tagList: List<Any>,
    val attributes: Map<String, Any>,
    val noteList: List<Any>
) : Function<List<Any>, Observable<CommentModel>> {

    /**
     * Map the uploaded images to a post
     */
    override fun apply(images: List<Any>): Observable<CommentModel> {
        // The metadata map yields algorithms, tags and notes. These feed both the request draft
        // and the later mapping of the result.
        val algorithmPayload = AlgorithmPayloadBuilder.buildPayload(metadataMap)
        val draft = JobItem(
            title,
            body,
            location,
            category,
            userName,
            status,
            images,
            extras,
            tagList,
            attributes,
            noteList,
            algorithmPayload.algorithms,
            algorithmPayload.tags,
            algorithmPayload.notes
        )

        // Observable.create holds back the request until subscription. PostDraftMapper then
        // combines the result with this flow's fields and the same images and payload.
        return Observable.create(RequestOnSubscribe(draft)).map(PostDraftMapper(this, images, algorithmPayload))
    }
}
