package app.api

import io.reactivex.functions.Function

/**
 * Drops the response of the request and yields Unit.
 */
object FollowTopicToUnit : Function<Any, Unit> {
    override fun apply(t: Any) {
        return
    }
}
