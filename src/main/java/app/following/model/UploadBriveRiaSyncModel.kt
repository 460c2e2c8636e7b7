/*
 * Pairs a Firestore FieldValue for solve_tags with a solve_tag_upload_time stamp for the remote
 * layer. The stamp defaults to Timestamp.now() when the object is built, not when it is sent.
 */
package app.following.model

import app.flow.reflectFields
import app.remote.model.Model
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FieldValue
import com.google.gson.annotations.SerializedName

data class UploadBriveRiaSyncModel(
    @field:SerializedName("solve_tags")
    private val tags: FieldValue,

    @field:SerializedName("solve_tag_upload_time")
    private val upload:Timestamp = Timestamp.now()
) : Model {
    override fun toMap(e: Pair<String, Any>?): Map<String, Any?> {
        return reflectFields(this, e)
    }
}
