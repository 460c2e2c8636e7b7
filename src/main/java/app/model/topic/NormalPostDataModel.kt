/*
 * Gson-mapped body of a normal post: a content type, text, images, algorithms, tags and notes. As
 * a Model it can be turned into a map through reflectFields, and it reports itself as not
 * restricted. Here tags is the only var, so it can be replaced after parsing. Because equals and
 * hashCode both read tags, replacing it while the object sits in a hash-based set or map strands
 * that entry.
 */
package app.model.topic

import app.flow.reflectFields
import app.model2.ImageModel
import app.remote.model.Model
import com.google.gson.annotations.SerializedName

class NormalPostDataModel(
    @SerializedName("content_type") private val contentType : Int,
    @SerializedName("content") val content : String,
    @SerializedName("images") val images : List<ImageModel>,
    @SerializedName("algorithms") val algorithms : List<AlgorithmNormalPostData>,
    @SerializedName("tags") var tags : List<PostAlgorithmTagModel>,
    @SerializedName("notes") private val notes : List<PostAlgorithmNoteModel>
) : Model {
    /**
     * Delegates to reflectFields, passing this instance along with the optional extra pair, so
     * every declared field goes into the map, including the private ones.
     */
    override fun toMap(extra: Pair<String, Any>?): Map<String, Any> {
        return reflectFields(this, extra)
    }

    /**
     * Returns false, whereas the tag, note and topic-tag models in this package return true.
     */
    override fun isRestricted(): Boolean
        = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NormalPostDataModel) return false

        if (contentType != other.contentType) return false
        if (content != other.content) return false
        if (images != other.images) return false
        if (algorithms != other.algorithms) return false
        if (tags != other.tags) return false
        if (notes != other.notes) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash starts from the raw contentType integer rather than from a hashCode call.
        var result = contentType
        result = 31 * result + content.hashCode()
        result = 31 * result + images.hashCode()
        result = 31 * result + algorithms.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + notes.hashCode()
        return result
    }

    override fun toString(): String {
        return "NormalPostDataModel(content_type=$contentType, content=$content, images=$images, algorithms=$algorithms, tags=$tags, notes=$notes)"
    }
}
