package app.puzzle.model

import app.flow.reflectFields
import app.remote.model.Model
import com.google.firebase.Timestamp

/**
 * A model for marking a case status as deleted
 * */
data class RemoveCaseStatusModel(
    @com.google.gson.annotations.SerializedName("deleted")          val deleted: Boolean = true,
    /** The [updated] time of this change */
    @com.google.gson.annotations.SerializedName("updated")          val updated: Timestamp = Timestamp.now()
) : Model {

    /**
     * Always false. Built with no arguments, it sets deleted true and stamps the construction
     * time.
     */
    override fun isRestricted() = false

    override fun toMap(entry: Pair<String, Any>?) = this.reflectFields(entry)

}
