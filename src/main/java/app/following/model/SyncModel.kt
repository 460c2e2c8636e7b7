package app.following.model

import app.flow.reflectFields
import app.remote.model.Model
import d.i.g.r.b

/**
 * Every field is nullable; cases is the only map, keyed by String, while the others are
 * List<Long>.
 */
data class SyncModel (

    @field:b("solves")
    var solves: List<Long>?,

    @field:b("sessions")
    var sessions: List<Long>?,

    @field:b("likes")
    var likes: List<Long>?,

    @field:b("followings")
    var followings: List<Long>?,

    @field:b("color_templates")
    var colorTemplates: List<Long>?,

    @field:b("solve_tags")
    var solveTags: List<Long>?,

    @field:b("cases")
    var cases: Map<String, Long>?,

) : Model {
    override fun toMap(e: Pair<String, Any>?): Map<String, Any?> {
        return reflectFields(this, e)
    }

}
