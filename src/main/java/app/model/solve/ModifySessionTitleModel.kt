/*
 * Updates a session's title and sets updated to the client clock at construction, so the stamp
 * reflects when the object was built, not when it is written.
 */
package app.model.solve

import app.flow.reflectFields
import app.remote.model.Model
import com.google.firebase.Timestamp
import com.google.gson.annotations.SerializedName

data class ModifySessionTitleModel(
    @SerializedName("title") var title: String,
    @SerializedName("updated") var updated: Timestamp = Timestamp.now(),
) : Model {
    override fun isRestricted(): Boolean = false
    override fun toMap(pair: Pair<String, Any>?): Map<String, Any> {
        return reflectFields(this, pair)
    }
}
