package app.following.model

import app.flow.reflectFields
import app.remote.model.Model
import com.google.firebase.Timestamp
import d.i.d.t.l
import d.i.g.r.b

/**
 * solve_upload_time defaults to construction time, so building early and sending later records the
 * earlier time.
 */
data class UploadSolveSyncModel(
    @field:b("solves")
    private val solves: l,

    @field:b("solve_upload_time")
    private val solve_upload_time:Timestamp = Timestamp.now()
    ) : Model {
    override fun toMap(e: Pair<String, Any>?): Map<String, Any?> {
        return reflectFields(this, e)
    }
}
