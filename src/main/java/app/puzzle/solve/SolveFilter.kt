package app.puzzle.solve

/**
 * The fields are var, so one filter instance can be edited in place. Serializable, as a session's page hands it
 * to the filter screen as an extra.
 */
data class SolveFilter(
    var sort: Int,
    var tag: String?,
    var remark: String,
    var reconstruction: Boolean
) : java.io.Serializable
