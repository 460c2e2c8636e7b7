package app.puzzle.model

import app.flow.reflectFields
import app.remote.model.Model
import com.google.firebase.Timestamp

/**
 * No property has a default, so created must be supplied rather than taken from Timestamp.now().
 */
data class SessionReleaseModel(
    @d.i.g.r.b("version")          val version: String,
    @d.i.g.r.b("version_code")     val version_code: Int,
    @d.i.g.r.b("description")      val description: String,
    @d.i.g.r.b("created")          val created: Timestamp,
) : Model {

    override fun isRestricted() = false

    override fun toMap(entry: Pair<String, Any>?) = reflectFields(this, entry)

}
