package app.following.model

import app.flow.reflectFields
import app.remote.model.Model
import com.google.firebase.Timestamp
import d.i.d.t.l
import d.i.g.r.b

/**
 * color_upload_time defaults to Timestamp.now() at construction, not when toMap is later called.
 */
data class UploadColorSyncModel(
    @field:b("color_templates")
    private val colors: l,

    @field:b("color_upload_time")
    private val color_upload_time:Timestamp = Timestamp.now()
    ) : Model {
    override fun toMap(e: Pair<String, Any>?): Map<String, Any?> {
        return reflectFields(this, e)
    }
}
