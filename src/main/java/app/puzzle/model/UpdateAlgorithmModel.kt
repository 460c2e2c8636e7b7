package app.puzzle.model

import app.flow.reflectFields
import app.remote.model.Model
import com.google.firebase.Timestamp

/**
 * A model for updating an algorithm
 * */
data class UpdateAlgorithmModel(
    @com.google.gson.annotations.SerializedName("algorithm")        val algorithm: String,
    @com.google.gson.annotations.SerializedName("serialization")    val serialization: String,
    /** The [remark] of this alg */
    @com.google.gson.annotations.SerializedName("remark")           val remark: String,
    /** The list of tags of this algorithm */
    @com.google.gson.annotations.SerializedName("tags")             val tags: List<String>,
    /** The list of notes of this algorithm */
    @com.google.gson.annotations.SerializedName("notes")            val notes: List<String>,
    /** The [updated] time of this change */
    @com.google.gson.annotations.SerializedName("updated")          val updated: Timestamp = Timestamp.now(),
) : Model {

    /**
     * Always false. tags and notes may be empty. Data class equality compares lists by content,
     * but the defaulted updated still separates copies built at different times.
     */
    override fun isRestricted() = false

    override fun toMap(entry: Pair<String, Any>?) = this.reflectFields(entry)

}
