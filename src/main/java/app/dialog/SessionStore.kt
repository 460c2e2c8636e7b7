/*
 * Keeps the session list state, loaded by SessionListRequest, in step with session events and
 * appends an add row at the end. A SessionAddedEvent becomes a Reload event merged into the
 * incoming events. A SessionDeletedEvent becomes a RemoveItems mutation computed from the current
 * list state, so only the matching rows are dropped.
 */
package app.dialog

import app.data.api.session.SessionListRequest
import app.domain.SessionAddedEvent
import app.domain.SessionDeletedEvent
import app.items.common.AddItem
import app.items.session.SessionItem
import app.items.session.SessionModel
import base.list.ListStore
import com.milerix.app.R
import com.milerix.app.box.Session
import app.flow.toObservable
import common.store.StateHolder
import app.flow.getStringRes
import io.reactivex.Observable
import io.reactivex.functions.Function
import recycler.Model
import recycler.store.Item
import recycler.store.ListState
import recycler.store.Reload
import recycler.store.RemoveItems

class SessionStore : ListStore<Session>(SessionListRequest(), false) {
    override fun transformEvent(event: Observable<Any>): Observable<Any> {
        return Observable.merge(
            event,
            toObservable(SessionAddedEvent::class.java).map(SessionAddedMapper)
        )
    }

    override fun transformMutation(mutation: Observable<Any>): Observable<Any> {
        return Observable.merge(
            mutation,
            toObservable(SessionDeletedEvent::class.java).flatMap(SessionDeletedMapper(this))
        )
    }

    private object SessionAddedMapper : Function<SessionAddedEvent, Reload> {
        override fun apply(v: SessionAddedEvent): Reload {
            return Reload
        }
    }

    // Removes the list rows whose session matches the deleted one
    private class SessionDeletedMapper(val state: StateHolder) : Function<SessionDeletedEvent, Observable<RemoveItems>> {
        /**
         * Collects the indices of rows whose model is a SessionModel with the deleted id. For
         * example, rows [session 5, session 7, add row] and id 7 give RemoveItems([1]). When
         * nothing matches, no mutation is emitted.
         */
        override fun apply(v: SessionDeletedEvent): Observable<RemoveItems> {
            return (state.currentState as ListState).items
                .map { it.model }
                .mapIndexed { index, item ->
                    Pair(index, item is SessionModel && item.id == v.id)
                }
                .filter { it.second }
                .map { it.first }
                .takeIf { it.isNotEmpty() }
                ?.let { Observable.just(RemoveItems(it)) }
                ?: Observable.empty()
        }
    }

    override fun toItem(index: Int, model: Session): Observable<out Item<out Model>> {
        return Observable.just(SessionItem(model))
    }

    override fun footer(save: Boolean): Observable<out Item<out Model>> {
        // The footer is the same add row whatever the value of save.
        return Observable.just(AddItem(getStringRes(R.string.add), 1))
    }
}
