/*
 * Holds one named algorithm tag for a puzzle, with its algorithm text and serialization, in the
 * same Gson-annotated Model shape as the session record.
 */
package app.puzzle.model

import app.flow.reflectFields
import app.remote.model.Model
import com.google.firebase.Timestamp
import com.google.gson.annotations.SerializedName

/**
 * The timestamps default to Timestamp.now() at construction and deleted defaults to false, so a
 * caller creating a tag need only supply the content fields.
 */
data class AlgorithmTagModel(

    @field:SerializedName("id")
    val id: String,

    @field:SerializedName("puzzle")
    val puzzle: Int,

    @field:SerializedName("user_id")
    val user_id: String,

    @field:SerializedName("name")
    val name: String,

    @field:SerializedName("algorithm")
    val algorithm: String,

    @field:SerializedName("serialization")
    val serialization: String,

    @field:SerializedName("updated")
    val updated: Timestamp = Timestamp.now(),

    @field:SerializedName("created")
    val created: Timestamp = Timestamp.now(),

    @field:SerializedName("deleted")
    val deleted: Boolean = false

) : Model {

    override fun toMap(pair: Pair<String, Any>?): Map<String, Any> = reflectFields(pair)

    override fun isRestricted(): Boolean {
        return false
    }

}
