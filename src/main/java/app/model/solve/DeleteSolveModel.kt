/*
 * Soft-deletes one solve, picked by id, by setting deleted to true; it implements ModelWithId, so
 * the id is exposed through that interface.
 */
package app.model.solve

import app.flow.reflectFields
import app.remote.model.ModelWithId
import com.google.firebase.firestore.FieldValue
import com.google.gson.annotations.SerializedName

/**
 * updated defaults to Firestore's serverTimestamp sentinel, so the server sets the time on write,
 * unlike the client Timestamp.now used by the session deletes.
 */
data class DeleteSolveModel(
    @SerializedName("id") override var id: String,
    @SerializedName("deleted") val deleted: Boolean = true,
    @SerializedName("updated") val updated: FieldValue = FieldValue.serverTimestamp(),
) : ModelWithId {
    override fun isRestricted(): Boolean = false
    override fun toMap(pair: Pair<String, Any>?): Map<String, Any> {
        return reflectFields(this, pair)
    }
}
