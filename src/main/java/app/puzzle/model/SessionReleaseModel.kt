/*
 * Release record whose fields map to snake_case keys through Gson and are turned into a map by
 * reflection.
 */
package app.puzzle.model

import app.flow.reflectFields
import app.remote.model.Model
import com.google.firebase.Timestamp

/**
 * Every field is required, and created has no Timestamp.now() default, so the caller sets the
 * release time.
 */
data class SessionReleaseModel(
    @com.google.gson.annotations.SerializedName("version")          val version: String,
    @com.google.gson.annotations.SerializedName("version_code")     val version_code: Int,
    @com.google.gson.annotations.SerializedName("description")      val description: String,
    @com.google.gson.annotations.SerializedName("created")          val created: Timestamp,
) : Model {

    override fun isRestricted() = false

    /**
     * Passes the optional entry straight to reflectFields along with this object.
     */
    override fun toMap(entry: Pair<String, Any>?) = this.reflectFields(entry)

}
