/*
 * Pairs a FieldValue for solves with solve_upload_time, which comes from Timestamp.now() at
 * construction when no time is given. toMap passes this instance and the pair e to reflectFields.
 */
package app.following.model

import app.flow.reflectFields
import app.remote.model.Model
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FieldValue
import com.google.gson.annotations.SerializedName

data class UploadSolveSyncModel(
    @field:SerializedName("solves")
    private val solves: FieldValue,

    @field:SerializedName("solve_upload_time")
    private val solve_upload_time:Timestamp = Timestamp.now()
    ) : Model {
    override fun toMap(e: Pair<String, Any>?): Map<String, Any?> {
        return reflectFields(this, e)
    }
}
