package app.puzzle.model

import app.flow.reflectFields
import app.remote.model.Model
import com.google.firebase.Timestamp

/**
 * A model for updating an algorithm
 * */
data class UpdateAlgorithmModel(
    @d.i.g.r.b("algorithm")        val algorithm: String,
    @d.i.g.r.b("serialization")    val serialization: String,
    /** The [remark] of this alg */
    @d.i.g.r.b("remark")           val remark: String,
    /** The list of tags of this algorithm */
    @d.i.g.r.b("tags")             val tags: List<String>,
    /** The list of notes of this algorithm */
    @d.i.g.r.b("notes")            val notes: List<String>,
    /** The [updated] time of this change */
    @d.i.g.r.b("updated")          val updated: Timestamp = Timestamp.now(),
) : Model {

    /**
     * Always false. tags and notes may be empty. Data class equality compares lists by content,
     * but the defaulted updated still separates copies built at different times.
     */
    override fun isRestricted() = false

    override fun toMap(entry: Pair<String, Any>?) = reflectFields(this, entry)

}
