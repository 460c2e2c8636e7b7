/*
 * A note attached to a post's algorithm, parsed by Gson from the keys id, note, description,
 * puzzle and color. Only id is public. The other fields are reached through the reflectFields map
 * or toString. color may be null.
 */
package app.model.topic

import app.flow.reflectFields
import app.remote.model.Model
import com.google.gson.annotations.SerializedName

class PostAlgorithmNoteModel(
    @SerializedName("id") val id: String,
    @SerializedName("note") private val note: String,
    @SerializedName("description") private val description: String,
    @SerializedName("puzzle") private val puzzle : Int,
    @SerializedName("color") private val color : Int?
) : Model {
    /**
     * Delegates to reflectFields with this instance and the extra pair.
     */
    override fun toMap(extra: Pair<String, Any>?): Map<String, Any> = reflectFields(this, extra)

    /**
     * Returns true, the same as the tag models.
     */
    override fun isRestricted(): Boolean
        = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PostAlgorithmNoteModel) return false

        if (id != other.id) return false
        if (note != other.note) return false
        if (description != other.description) return false
        if (puzzle != other.puzzle) return false
        if (color != other.color) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + note.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + puzzle
        // A null color hashes as 0, the same as color 0, but equals still tells the two apart.
        result = 31 * result + (color?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PostAlgorithmNoteModel(id=$id, note=$note, description=$description, puzzle=$puzzle, color=$color)"
    }

}
