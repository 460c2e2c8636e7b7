/*
 * Casts each emitted item to a list and hands it to the session sync's mapItem.
 */
package app.login

import app.sync.SessionSync
import io.reactivex.functions.Function

class SolveListMapper constructor(private val solveRepository: SessionSync) : Function<Any, Any> {
    override fun apply(t: Any) = solveRepository.mapItem(t as List<Any>)
}
