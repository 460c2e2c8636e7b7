/*
 * Builds a post model that carries images. It converts the raw post data to NormalPostDataModel
 * through a Gson round trip. From that it takes the image list, the plain text and a linkified
 * version of the content.
 */
package app.post.image

import app.text.span.LinkifiedText
import app.flow.getDimension
import app.model.topic.NormalPostDataModel
import app.model.topic.PostModel as TopicPostModel
import app.model2.ImageModel
import app.post.PostModel
import com.milerix.app.R
import com.google.gson.Gson

open class PostImageModel(
    postModel: TopicPostModel,
    hideTextSize: Boolean,
    showTopContent: Boolean,
    pinned: Boolean
) : PostModel(postModel, showTopContent, pinned) {

    val images: List<ImageModel>

    init {
        val map = postModel.data
        // Serialising the map and parsing it back maps the loose data onto typed fields.
        val data = Gson().fromJson(Gson().toJson(map), NormalPostDataModel::class.java)
        images = data.images
        val content = data.content
        text = content
        // When hideTextSize is true the width is null; otherwise it is the post_text_size
        // dimension.
        formattedContent = LinkifiedText(
            content,
            width = if (hideTextSize) null else R.dimen.post_text_size.getDimension().toFloat()
        ).text
    }
}
