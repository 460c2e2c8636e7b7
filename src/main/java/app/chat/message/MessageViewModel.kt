/*
 * Base view model for message rows. Besides its own mutations, it also reacts to global
 * MessageUpdated events that carry its own message id.
 */
package app.chat.message

import app.event.MessageUpdated
import app.flow.toObservable
import app.store.list.ItemViewModel
import app.store2.Mutation
import io.reactivex.Observable

abstract class MessageViewModel<T : MessageBase<M>, M> : ItemViewModel<T>() {


    override fun mutations(mutation: Observable<Mutation>): Observable<Mutation> {
        return Observable.merge(
                mutation,
                toObservable(MessageUpdated::class.java)
                        .filter { model.id == it.message.id }
        )
    }

    override fun reduce(model: T, mutation: Mutation): T {
        if (mutation is MessageUpdated)
            // Sets the row status to 1, which StatusMapper and ProgressVisibilityConsumer turn
            // into a hidden progress bar.
            model.status = 1
        return super.reduce(model, mutation)
    }


}
