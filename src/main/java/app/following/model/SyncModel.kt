/*
 * Carries per-category lists of Long values under the keys solves, sessions, likes, followings,
 * color_templates and solve_tags, plus a string-to-Long map under cases, and converts itself to a
 * map for the remote Model layer.
 */
package app.following.model

import app.flow.reflectFields
import app.remote.model.Model
import com.google.gson.annotations.SerializedName

data class SyncModel (

    @field:SerializedName("solves")
    var solves: List<Long>?,

    @field:SerializedName("sessions")
    var sessions: List<Long>?,

    @field:SerializedName("likes")
    var likes: List<Long>?,

    @field:SerializedName("followings")
    var followings: List<Long>?,

    @field:SerializedName("color_templates")
    var colorTemplates: List<Long>?,

    @field:SerializedName("solve_tags")
    var solveTags: List<Long>?,

    @field:SerializedName("cases")
    var cases: Map<String, Long>?,

) : Model {
    /**
     * Passes this instance and the optional extra pair e on to reflectFields. Every field is
     * nullable, so any category may be null.
     */
    override fun toMap(e: Pair<String, Any>?): Map<String, Any?> {
        return reflectFields(this, e)
    }

}
