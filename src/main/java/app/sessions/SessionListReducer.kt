/*
 * Supplies a paged list of sessions from SessionStore, each wrapped in a SessionViewModel. Besides
 * the screen's own events, each SessionAdded event from toObservable becomes a Clear action. Each
 * SessionDeleted event becomes a mutation that lists the positions of the items showing that
 * session, so the list follows changes made elsewhere in the app.
 */
package app.sessions

import app.algorithm.dao.SessionStore
import app.event.SessionAdded
import app.event.SessionDeleted
import app.feed.list.PagedListModel
import app.flow.toObservable
import app.session.item.ItemSessionModel
import app.session.item.SessionViewModel
import app.store.list.Clear
import app.store.list.ListModel
import app.store.list.ItemViewModel
import app.store.list.ObservableWrapper
import app.store2.Mutation
import app.store2.ViewAction
import app.store2.ViewModelState
import com.milerix.app.box.Session
import io.reactivex.Observable
import io.reactivex.functions.Function

class SessionListReducer : PagedListModel<Session>(false) {

    private object ClearMapper : Function<SessionAdded, ViewAction> {
        override fun apply(t: SessionAdded): ViewAction = Clear
    }

    override fun transformEvents(events: Observable<ViewAction>): Observable<ViewAction> {
        return Observable.merge(events, toObservable<SessionAdded>().map(ClearMapper))
    }

    override fun transformMutations(mutations: Observable<Mutation>): Observable<Mutation> {
        return Observable.merge(mutations, toObservable<SessionDeleted>()
                .flatMap({
                    val model = currentModel() as ListModel
                    // Indices of the list items that show the deleted session
                    val filter = model.items.map { it.model }.mapIndexed { i, item -> i to ((item as? ItemSessionModel)?.let { o -> it.sessionId == o.itemId } ?: false) }.filter { it.second }.map { it.first }
                    // A delete that matches no visible item emits nothing, so no empty index list
                    // reaches the reducer.
                    if (filter.isNotEmpty()) Observable.just(ObservableWrapper(filter)) else Observable.empty()
                }, Int.MAX_VALUE))
    }

    override fun getData2(refresh: Boolean): Observable<List<Session>> {
        // The whole sorted list comes in one emission, whatever the value of refresh.
        return Observable.just(SessionStore.findAllSorted())
    }

    override fun transform3(index: Int, o: Session): Observable<out ItemViewModel<out ViewModelState>> {
        return Observable.just(SessionViewModel(o as Session))
    }
}
