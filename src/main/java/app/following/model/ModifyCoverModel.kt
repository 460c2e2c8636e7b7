package app.following.model

import app.flow.reflectFields
import app.remote.model.Model
import com.google.gson.annotations.SerializedName

/**
 * Carries only the cover key, which has no default and must be given.
 */
data class ModifyCoverModel(
        @SerializedName("cover") var cover: String
) : Model {

    override fun isRestricted(): Boolean = false

    override fun toMap(pair: Pair<String, Any>?) = reflectFields(this, pair)
}
