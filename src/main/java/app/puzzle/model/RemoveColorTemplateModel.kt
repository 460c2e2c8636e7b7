package app.puzzle.model

import app.flow.reflectFields
import app.remote.model.Model
import com.google.firebase.Timestamp

/**
 * A model for marking a color template as deleted
 * */
data class RemoveColorTemplateModel(
    @com.google.gson.annotations.SerializedName("deleted")          val deleted: Boolean = true,
    /** The [updated] time of this change */
    @com.google.gson.annotations.SerializedName("updated")          val updated: Timestamp = Timestamp.now()
) : Model {

    /**
     * Always false. Only deleted and updated are carried, so the template being removed is not
     * named here.
     */
    override fun isRestricted() = false

    override fun toMap(entry: Pair<String, Any>?) = this.reflectFields(entry)

}
