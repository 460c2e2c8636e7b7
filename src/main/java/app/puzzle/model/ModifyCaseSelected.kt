package app.puzzle.model

import app.flow.reflectFields
import app.remote.model.Model
import com.google.firebase.Timestamp

/**
 * A model for modifying the [selected] field of a case
 * */
data class ModifyCaseSelected(
    @com.google.gson.annotations.SerializedName("id")               val id: String,

    /** The [selected] identifier*/
    @com.google.gson.annotations.SerializedName("selected")         val selected: String,

    /** The [updated] time of this change */
    @com.google.gson.annotations.SerializedName("updated")          val updated: Timestamp = Timestamp.now(),
) : Model {
    /**
     * Always false. updated defaults to construction time, so otherwise equal copies built at
     * different times are unequal.
     */
    override fun isRestricted() = false

    override fun toMap(entry: Pair<String, Any>?) = this.reflectFields(entry)

}
