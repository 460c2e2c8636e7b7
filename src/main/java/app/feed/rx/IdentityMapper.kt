/*
 * Function that returns each input unchanged, for pipelines requiring a mapper.
 */
package app.feed.rx

import io.reactivex.functions.Function

object IdentityMapper : Function<Any, Any> {
    override fun apply(it: Any): Any = it
}
