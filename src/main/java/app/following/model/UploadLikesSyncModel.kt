/*
 * Bundles a FieldValue for likes with like_upload_time, which defaults to the moment of
 * construction. Both are exposed only through toMap, which defers to reflectFields.
 */
package app.following.model

import app.flow.reflectFields
import app.remote.model.Model
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FieldValue
import com.google.gson.annotations.SerializedName

data class UploadLikesSyncModel(
    @field:SerializedName("likes")
    private val likes: FieldValue,

    @field:SerializedName("like_upload_time")
    private val like_upload_time:Timestamp = Timestamp.now()
) : Model {
    override fun toMap(e: Pair<String, Any>?): Map<String, Any?> {
        return reflectFields(this, e)
    }
}
