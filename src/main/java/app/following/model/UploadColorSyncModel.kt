/*
 * Wraps a Firestore FieldValue for color_templates, the key SyncModel reads as colorTemplates,
 * with a color_upload_time that Timestamp.now() fills at construction. toMap hands both to
 * reflectFields.
 */
package app.following.model

import app.flow.reflectFields
import app.remote.model.Model
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FieldValue
import com.google.gson.annotations.SerializedName

data class UploadColorSyncModel(
    @field:SerializedName("color_templates")
    private val colors: FieldValue,

    @field:SerializedName("color_upload_time")
    private val color_upload_time:Timestamp = Timestamp.now()
    ) : Model {
    override fun toMap(e: Pair<String, Any>?): Map<String, Any?> {
        return reflectFields(this, e)
    }
}
