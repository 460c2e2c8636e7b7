/*
 * Carries only the deleted flag and an updated time, a narrow Model covering just those two keys,
 * with updated defaulting to the moment of construction.
 */
package app.puzzle.model

import app.flow.reflectFields
import app.remote.model.Model
import com.google.firebase.Timestamp
import com.google.gson.annotations.SerializedName

data class AlgorithmUpdateModel(

    @field:SerializedName("deleted")
    val deleted: Boolean,

    @field:SerializedName("updated")
    val updated: Timestamp = Timestamp.now()

) : Model {

    override fun toMap(pair: Pair<String, Any>?): Map<String, Any> = reflectFields(pair)

    override fun isRestricted(): Boolean {
        return false
    }

}
