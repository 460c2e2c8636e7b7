/*
 * Sends a FieldValue under followings together with following_upload_time. The time defaults at
 * construction, so an instance built early and sent later carries the earlier moment. Both fields
 * are private.
 */
package app.following.model

import app.flow.reflectFields
import app.remote.model.Model
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FieldValue
import com.google.gson.annotations.SerializedName

data class UploadFollowingSyncModel(
    @field:SerializedName("followings")
    private val followings: FieldValue,

    @field:SerializedName("following_upload_time")
    private val upload:Timestamp = Timestamp.now()) : Model {
    override fun toMap(e: Pair<String, Any>?): Map<String, Any?> {
        return reflectFields(this, e)
    }
}
