/*
 * Turns a CommentResultModel into a CommentModel. It combines the result's content, comment id,
 * mentioned users and topics with the images and payload metadata it was given, and with the
 * title, description and user id held by the parent ImageUploadObservable.
 */
package app.api

import app.flow.toDataMap
import app.model.topic.CommentModel
import app.model.topic.CommentResultModel
import app.model.topic.NormalPostDataModel
import app.model.topic.PostContentBundle
import app.model2.ImageModel
import com.google.firebase.Timestamp
import io.reactivex.functions.Function

class ResultMapper(
    private val parent: ImageUploadObservable,
    private val images: List<ImageModel>,
    private val metadata: PostContentBundle,
) : Function<CommentResultModel, CommentModel> {
    override fun apply(item: CommentResultModel): CommentModel {
        val data =
            NormalPostDataModel(
                0,
                content = item.content.orEmpty(),
                images = images,
                algorithms = metadata.algorithms,
                tags = metadata.tags,
                notes = metadata.notes
            )
        // The post body is stored in the CommentModel as the map that toDataMap produces from this
        // NormalPostDataModel.
        val obj = data.toDataMap()
        return CommentModel(
            item.comment_id!!,
            parent.userId,
            parent.title,
            0,
            0,
            0,
            obj,
            Timestamp.now(),
            Timestamp.now(),
            emptyList(),
            "",
            "",
            listOf(parent.description),
            "",
            item.at_users.orEmpty(),
            item.topics.orEmpty()
        )
    }
}
