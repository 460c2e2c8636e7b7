/*
 * Holds an id and a serialization string as a Model that builds its map form through reflectFields
 * and always reports itself restricted.
 */
package app.model.topic

import app.flow.reflectFields
import app.remote.model.Model
import com.google.gson.annotations.SerializedName

data class AlgorithmNormalPostData(
        @SerializedName("id")
        val id: String,
        @SerializedName("serialization")
        val serialization: String
) : Model {
    override fun toMap(extra: Pair<String, Any>?): Map<String, Any> = reflectFields(this, extra)

    override fun isRestricted(): Boolean = true
}
