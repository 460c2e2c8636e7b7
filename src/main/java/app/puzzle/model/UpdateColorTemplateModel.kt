package app.puzzle.model

import app.flow.reflectFields
import app.remote.model.Model
import com.google.firebase.Timestamp

/**
 * A model for updating the name and serialization of a color template
 * */
data class UpdateColorTemplateModel(
    @d.i.g.r.b("name")             val name: String,
    @d.i.g.r.b("serialization")    val serialization: String,
    /** The [updated] time of this change */
    @d.i.g.r.b("updated")          val updated: Timestamp = Timestamp.now()
) : Model {

    /**
     * Only name, serialization and updated are carried. The template's id, user and puzzle are not
     * part of this update.
     */
    override fun toMap(entry: Pair<String, Any>?) = reflectFields(this, entry)

    override fun isRestricted() = false

}
