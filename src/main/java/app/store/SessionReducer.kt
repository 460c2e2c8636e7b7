/*
 * Reduces mutations into a TimerModel by mutating the given instance in place. SessionLoaded
 * stores the session key, or an empty string when there is no session; other mutations leave the
 * model unchanged.
 */
package app.store

import app.event.SessionLoaded
import app.flow.BaseEventController
import app.store2.Mutation

class SessionReducer : BaseEventController<TimerModel>() {
    val initialState = TimerModel()
    override fun defaultModel() = initialState

    override fun reduce(model: TimerModel, mutation: Mutation) = model.apply {
        when(mutation) {
            is SessionLoaded -> this.sessionId = mutation.session?.key ?: ""
        }
    }
}
