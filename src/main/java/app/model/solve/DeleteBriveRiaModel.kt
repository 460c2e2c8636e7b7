/*
 * Builds a soft-delete update, with deleted set to true and updated stamped with the client time
 * when the object is built, so it can be created with no arguments.
 */
package app.model.solve

import app.flow.reflectFields
import app.remote.model.Model
import com.google.firebase.Timestamp
import com.google.gson.annotations.SerializedName

data class DeleteBriveRiaModel(
    @SerializedName("deleted") var deleted: Boolean = true,
    @SerializedName("updated") var updated: Timestamp = Timestamp.now(),
) : Model {
    override fun isRestricted(): Boolean = false
    override fun toMap(pair: Pair<String, Any>?): Map<String, Any> {
        return reflectFields(this, pair)
    }
}
