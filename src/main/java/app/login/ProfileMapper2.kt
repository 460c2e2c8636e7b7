/*
 * Casts each incoming item to SolveModel and returns what SolveSync.resolveItem gives for it;
 * other types fail the cast.
 */
package app.login

import app.model.solve.SolveModel
import app.sync.SolveSync
import io.reactivex.functions.Function

internal class ProfileMapper2 constructor(private val sync: SolveSync) : Function<Any, Any> {
    override fun apply(it: Any): Any = sync.resolveItem(it as SolveModel)
}
