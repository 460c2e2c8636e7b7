package app.puzzle.model

import app.flow.reflectFields
import app.remote.model.Model
import com.google.firebase.Timestamp

/**
 * A model for updating the name and serialization of a color template
 * */
data class UpdateColorTemplateModel(
    @com.google.gson.annotations.SerializedName("name")             val name: String,
    @com.google.gson.annotations.SerializedName("serialization")    val serialization: String,
    /** The [updated] time of this change */
    @com.google.gson.annotations.SerializedName("updated")          val updated: Timestamp = Timestamp.now()
) : Model {

    /**
     * Only name, serialization and updated are carried. The template's id, user and puzzle are not
     * part of this update.
     */
    override fun toMap(entry: Pair<String, Any>?) = this.reflectFields(entry)

    override fun isRestricted() = false

}
