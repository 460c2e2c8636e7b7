/*
 * A tag naming an algorithm for one puzzle, parsed by Gson. toModel converts it into a
 * ColorFingerItem for use elsewhere in the app. Map conversion goes through reflectFields, and the
 * model reports itself as restricted. Equality covers every field, including the nullable color.
 */
package app.model.topic

import app.algorithm.ColorFingerItem
import app.flow.AppConfig
import app.flow.reflectFields
import app.remote.model.Model
import com.google.gson.annotations.SerializedName

class PostAlgorithmTagModel(
    @SerializedName("id") val id: String,
    @SerializedName("puzzle") private val puzzle : Int,
    @SerializedName("name") private val name: String,
    @SerializedName("algorithm") private val algorithm: String,
    @SerializedName("remark") private val remark: String,
    @SerializedName("serialization") private val serialization: String,
    @SerializedName("color") private val color: Int?
) : Model {
    /**
     * Passes remark fourth and algorithm fifth, the reverse of this class's declaration order.
     * Both are Strings, so the compiler would not catch a swap here. A null color is replaced by
     * the color of AppConfig.defaultOptions.none, so the produced item always has a color.
     */
    fun toModel () : ColorFingerItem {
        return ColorFingerItem(
            id,
            puzzle,
            name,
            remark,
            algorithm,
            serialization,
            color ?: AppConfig.defaultOptions.none.color
        )
    }

    /**
     * Delegates to reflectFields with this instance and the extra pair.
     */
    override fun toMap(extra: Pair<String, Any>?): Map<String, Any> = reflectFields(this, extra)

    override fun isRestricted(): Boolean
        = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PostAlgorithmTagModel) return false

        if (id != other.id) return false
        if (puzzle != other.puzzle) return false
        if (name != other.name) return false
        if (algorithm != other.algorithm) return false
        if (remark != other.remark) return false
        if (serialization != other.serialization) return false
        if (color != other.color) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + puzzle
        result = 31 * result + name.hashCode()
        result = 31 * result + algorithm.hashCode()
        result = 31 * result + remark.hashCode()
        result = 31 * result + serialization.hashCode()
        // A null color contributes 0 to the hash, like PostAlgorithmNoteModel.
        result = 31 * result + (color?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PostAlgorithmTagModel(id=$id, puzzle=$puzzle, name=$name, algorithm=$algorithm, remark=$remark, serialization=$serialization, color=$color)"
    }

}
