/*
 * Casts the incoming value to a list and returns what SolveSync.mapItem gives for it.
 */
package app.login

import app.sync.SolveSync
import io.reactivex.functions.Function

internal class SolvesMapper constructor(private val sync: SolveSync) : Function<Any, Any> {
    override fun apply(it: Any): Any = sync.mapItem(it as List<Any?>)
}
