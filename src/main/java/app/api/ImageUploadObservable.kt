/*
 * Given a list of images, builds a CommentPostRequest from the post fields held by the
 * constructor, those images and a payload derived from contentMap. It then returns an Observable
 * that runs the request through TypedFetchEmitter and maps each CommentResultModel to a
 * CommentModel with ResultMapper.
 */
package app.api

import app.model.topic.CommentModel
import app.model.topic.CommentResultModel
import app.model2.ImageModel
import app.puzzle.color.PuzzleColorAlgorithm
import io.reactivex.Observable
import io.reactivex.functions.Function

class ImageUploadObservable(
    val userId: String,
    userName: String,
    val contentMap: Map<String, PuzzleColorAlgorithm>,
    val title: String,
    val description: String,
    val category: String,
    val images: Map<String, String>,
    val tags: List<String>,
    val notes: Map<String, String>,
    val algorithms: List<String>
) :
    Function<List<ImageModel>, Observable<CommentModel>> {
    override fun apply(it: List<ImageModel>): Observable<CommentModel> {
        // The same payload fills the request's last three arguments and is passed to ResultMapper,
        // so the built CommentModel carries identical algorithms, tags and notes.
        val method = AlgorithmPayloadBuilder.buildPayload(contentMap)
        val commentPostRequest: CommentPostRequest = CommentPostRequest(
            title,
            description,
            category,
            it,
            images,
            tags,
            notes,
            algorithms,
            method.algorithms,
            method.tags,
            method.notes
        )
        val onSubscribe = TypedFetchEmitter<CommentResultModel>(commentPostRequest)
        return Observable.create(onSubscribe).map(
            ResultMapper(
                this,
                it,
                method
            )
        )
    }
}
