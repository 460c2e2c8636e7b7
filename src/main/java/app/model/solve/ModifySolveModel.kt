/*
 * Carries an edit to one solve, picked by id: its remark, time, penalty, tags and optional
 * solutions, with updated left for the server to fill.
 */
package app.model.solve

import app.flow.reflectFields
import app.remote.model.ModelWithId
import com.google.firebase.firestore.FieldValue
import com.google.gson.annotations.SerializedName

/**
 * Only solutions is nullable, so remark, time, penalty and tags must be passed even when they are
 * unchanged; updated defaults to Firestore's serverTimestamp sentinel.
 */
data class ModifySolveModel(
    @SerializedName("id") override var id: String,
    @SerializedName("remark") val remark: String,
    @SerializedName("time") val time: Long,
    @SerializedName("penalty") val penalty: Int,
    @SerializedName("tags") val tags: List<String>,
    @SerializedName("solutions") val solutions: String?,
     @SerializedName("updated") val updated: FieldValue = FieldValue.serverTimestamp(),
) : ModelWithId {
    override fun isRestricted(): Boolean = false
    override fun toMap(pair: Pair<String, Any>?): Map<String, Any> {
        return reflectFields(this, pair)
    }
}
