package app.following.model

import app.flow.reflectFields
import app.remote.model.Model
import com.google.firebase.Timestamp
import d.i.d.t.l
import d.i.g.r.b

/**
 * like_upload_time defaults to Timestamp.now() when constructed; pass it explicitly to keep an
 * earlier time.
 */
data class UploadLikesSyncModel(
    @field:b("likes")
    private val likes: l,

    @field:b("like_upload_time")
    private val like_upload_time:Timestamp = Timestamp.now()
) : Model {
    override fun toMap(e: Pair<String, Any>?): Map<String, Any?> {
        return reflectFields(this, e)
    }
}
