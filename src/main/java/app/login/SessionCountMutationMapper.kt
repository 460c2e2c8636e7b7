/*
 * Ignores its Unit input and builds a ContextEvent action that carries the host's activity.
 */
package app.login

import app.event.ContextEvent
import app.store2.ViewAction

class SessionCountMutationMapper constructor(private val holder: InputCommentHost) : Function1<Unit, ViewAction> {

    override fun invoke(p1: Unit): ViewAction = ContextEvent(holder.activity)
}
