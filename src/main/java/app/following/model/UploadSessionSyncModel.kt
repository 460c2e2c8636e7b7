/*
 * Holds a FieldValue for sessions, matching the sessions list in SyncModel, and a
 * session_upload_time that Timestamp.now() sets at construction unless the caller passes one.
 */
package app.following.model

import app.flow.reflectFields
import app.remote.model.Model
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FieldValue
import com.google.gson.annotations.SerializedName

data class UploadSessionSyncModel(
    @field:SerializedName("sessions")
    private val sessions:FieldValue,

    @field:SerializedName("session_upload_time")
    private val session_upload_time:Timestamp = Timestamp.now()
    ) : Model {
    override fun toMap(e: Pair<String, Any>?): Map<String, Any?> {
        return reflectFields(this, e)
    }
}
