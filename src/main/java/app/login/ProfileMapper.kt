/*
 * Casts each incoming item to SessionModel and returns what SessionSync.resolveItem gives for it;
 * other types fail the cast.
 */
package app.login

import app.sync.SessionSync
import app.model.solve.SessionModel
import io.reactivex.functions.Function

internal class ProfileMapper constructor(private val sync: SessionSync) : Function<Any, Any> {
    override fun apply(it: Any): Any = sync.resolveItem(it as SessionModel)
}
