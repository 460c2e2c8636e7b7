package base.list

import app.list.request.CachedListPresenter
import app.request.BaseRequest
import app.store.list.ItemList
import app.store.list.ItemViewModel
import app.store2.IEvent
import app.store2.Mutation
import app.store2.ViewAction
import app.store2.ViewModelState
import common.store.StateHolder
import io.reactivex.Observable

/**
 * List presenter fed by a request: each loaded model becomes rows through toItem, and on a
 * refresh the footer rows are put after the loaded rows. Events and mutations pass through
 * transformEvent and transformMutation, so stores can merge their own streams in.
 */
abstract class ListStore<T>(request: BaseRequest<T>, enabled: Boolean) :
    CachedListPresenter<T>(request, enabled), StateHolder {

    override val currentState: ViewModelState
        get() = currentModel()

    fun currentState(): ViewModelState = currentModel()

    open fun transformEvent(event: Observable<Any>): Observable<Any> = event

    open fun transformMutation(mutation: Observable<Any>): Observable<Any> = mutation

    abstract fun toItem(index: Int, model: T): Observable<out ItemViewModel<out ViewModelState>>

    open fun footer(save: Boolean): Observable<out ItemViewModel<out ViewModelState>> = Observable.empty()

    override fun transformEvents(event: Observable<IEvent>): Observable<IEvent> =
        super.transformEvents(transformEvent(event.cast(Any::class.java)).ofType(ViewAction::class.java))

    override fun transformMutations(mutation: Observable<Mutation>): Observable<Mutation> =
        super.transformMutations(transformMutation(mutation.cast(Any::class.java)).ofType(Mutation::class.java))

    override fun createItems(page: Int, model: T): Observable<out ItemViewModel<out ViewModelState>> =
        toItem(page, model)

    override fun loadItems(refresh: Boolean): Observable<Mutation> =
        super.loadItems(refresh).concatMap { mutation ->
            if (refresh && mutation is ItemList) {
                footer(refresh).toList().toObservable()
                    .map<Mutation> { footer -> ItemList(mutation.items + footer) }
            } else {
                Observable.just(mutation)
            }
        }
}
