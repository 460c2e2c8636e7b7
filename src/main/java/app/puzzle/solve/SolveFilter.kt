package app.puzzle.solve

/**
 * The fields are var, so one filter instance can be edited in place.
 */
data class SolveFilter(
    var sort: Int,
    var tag: String?,
    var remark: String,
    var reconstruction: Boolean
)
