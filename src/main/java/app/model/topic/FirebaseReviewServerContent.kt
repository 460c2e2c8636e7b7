/*
 * Holds the body of a review post and turns it into a string-keyed map that is handed on as plain
 * data. Each nested model list is flattened into a list of maps, so the result contains only
 * strings, lists and maps. Equality and hashing cover all seven fields.
 */
package app.model.topic

import app.flow.toDataMap
import app.model2.ImageModel

class FirebaseReviewServerContent (
    val content : String,
    val images : List<ImageModel>,
    val mentions : List<String>,
    val atUsers : List<String>,
    val algorithms : List<AlgorithmNormalPostData>,
    val tags : List<PostAlgorithmTagModel>,
    val notes : List<PostAlgorithmNoteModel>
) {
    fun toMap (): Map<String, Any> {
        // The "topics" key carries the mentions list, so a reader of the map must look for
        // mentions under that key. Images use their own toMap, while algorithm, tag and note items
        // go through toDataMap.
        return mapOf(
            "content" to content,
            "images" to images.map { it.toMap() },
            "topics" to mentions,
            "at_users" to atUsers,
            "algorithms" to algorithms.map { it.toDataMap() },
            "tags" to tags.map { it.toDataMap() },
            "notes" to notes.map { it.toDataMap() }
        )
    }

    /**
     * Lists compare element by element in order, so the same images or tags in a different order
     * make two instances unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FirebaseReviewServerContent) return false

        if (content != other.content) return false
        if (images != other.images) return false
        if (mentions != other.mentions) return false
        if (atUsers != other.atUsers) return false
        if (algorithms != other.algorithms) return false
        if (tags != other.tags) return false
        if (notes != other.notes) return false

        return true
    }

    /**
     * Fields are folded in the same order equals checks them, with 31 as the multiplier, so equal
     * instances always get the same hash.
     */
    override fun hashCode(): Int {
        var result = content.hashCode()
        result = 31 * result + images.hashCode()
        result = 31 * result + mentions.hashCode()
        result = 31 * result + atUsers.hashCode()
        result = 31 * result + algorithms.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + notes.hashCode()
        return result
    }

    override fun toString(): String {
        return "FirebaseReviewServerContent(content=$content, images=$images, mentions=$mentions, atUsers=$atUsers, algorithms=$algorithms, tags=$tags, notes=$notes)"
    }

}
