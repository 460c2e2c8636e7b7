package app.login

import app.sync.SessionSync
import app.model.solve.SessionModel
import io.reactivex.functions.Function

/**
 * Passes each SessionModel to sync.resolveItem and returns its untyped result.
 */
internal class ProfileMapper constructor(private val sync: SessionSync) : Function<SessionModel, Any> {
    override fun apply(it: SessionModel): Any = sync.resolveItem(it)
}
