/*
 * Item view model for a session's name row. It starts from the session's sid and title, and its
 * incoming mutations are merged with global SessionChanged events for the same sid. Each such
 * event copies the session's new title into the model.
 */
package app.solve.detail

import app.event.SessionChanged
import app.store.list.ItemViewModel
import app.store2.Mutation
import com.milerix.app.box.Session
import core.toObservable
import io.reactivex.Observable

class SessionNameHolder(session: Session) : ItemViewModel<ItemSessionModel>() {


    /**
     * The model id is the session's sid, which the SessionChanged filter compares against.
     */
    val model: ItemSessionModel = ItemSessionModel(session.sid, session.title)

    override fun initialState(): ItemSessionModel = model

    /**
     * Only session changes matching this session's sid reach reduce.
     */
    override fun transformMutation(mutation: Observable<Mutation>): Observable<Mutation> =
        Observable.merge(
            mutation,
            SessionChanged::class.java.toObservable().filter {
                // currentModel() is read for each event, so the comparison uses the model's id as
                // it stands at that moment.
                it.session.sid == currentModel().id
            }
        )

    override fun reduce(model: ItemSessionModel, mutation: Mutation): ItemSessionModel {
        if (mutation is SessionChanged) {
            // The model is changed in place, and the same instance is returned.
            model.name = mutation.session.title
        }
        return model
    }
}
