package app.mappers

import io.reactivex.functions.Function

/**
 * Turns each result of one sync step into Unit, so that the steps of a user sync can be merged
 * into one Observable<Unit>. One member per step, all alike.
 */
object CaseSolutionUnit {

    private object ToUnit : Function<Any, Unit> {
        override fun apply(t: Any) = Unit
    }

    val solvesToUnit: Function<Any, Unit> = ToUnit
    val sessionsToUnit: Function<Any, Unit> = ToUnit
    val likesToUnit: Function<Any, Unit> = ToUnit
    val tagsToUnit: Function<Any, Unit> = ToUnit
    val freeDataToUnit: Function<Any, Unit> = ToUnit
    val freeExtrasToUnit: Function<Any, Unit> = ToUnit
}
