/*
 * Carries a case post as it is sent to the server. Each property's SerializedName repeats its own
 * name, so Gson writes the request keys exactly as spelled. toMap turns the object into a field
 * map through reflectFields.
 */
package app.api.model.remote

import app.flow.reflectFields
import app.model.topic.AlgorithmNormalPostData
import app.remote.model.Model
import com.google.gson.annotations.SerializedName

/** A case post as sent to the server; field names are the request's keys. */
data class CasePostModel(
        @SerializedName("session_id")
        val session_id: String,
        @SerializedName("group_id")
        val group_id: String,
        @SerializedName("case_id")
        val case_id: String,
        @SerializedName("text")
        val text: String,
        @SerializedName("real_text")
        val real_text: String,
        @SerializedName("user")
        val user: String,
        @SerializedName("has_images")
        val has_images: Boolean,
        @SerializedName("topic")
        val topic: String,
        @SerializedName("is_new_topic")
        val is_new_topic: Boolean,
        @SerializedName("pri")
        val pri: Int,
        @SerializedName("images")
        val images: List<AlgorithmNormalPostData>,
        @SerializedName("selected_tags")
        val selected_tags: List<String>,
        @SerializedName("has_auto_tags")
        val has_auto_tags: Boolean,
        @SerializedName("auto_tags")
        val auto_tags: String
) : Model {
    /**
     * The optional extra pair is handed to reflectFields along with this model; callers with
     * nothing to add pass null.
     */
    override fun toMap(extra: Pair<String, Any>?): Map<String, Any> = reflectFields(this, extra)
}
