/*
 * Maps any server reply to Unit, keeping only the fact of success.
 */
package app.competition.items

import io.reactivex.functions.Function

internal object ShareResultMapper : Function<Any, Unit> {
    override fun apply(data: Any) = Unit
}
