package app.following.model

import app.flow.reflectFields
import app.remote.model.Model
import com.google.firebase.Timestamp
import d.i.d.t.l
import d.i.g.r.b

/**
 * session_upload_time is fixed at construction by Timestamp.now(), not refreshed when toMap runs.
 */
data class UploadSessionSyncModel(
    @field:b("sessions")
    private val sessions:l,

    @field:b("session_upload_time")
    private val session_upload_time:Timestamp = Timestamp.now()
    ) : Model {
    override fun toMap(e: Pair<String, Any>?): Map<String, Any?> {
        return reflectFields(this, e)
    }
}
