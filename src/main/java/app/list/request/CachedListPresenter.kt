/*
 * Lists a BaseRequest's models, and on a refresh with an empty list it first shows rows rebuilt
 * from the models the request holds. fetchCache turns each stored model into rows through
 * createItems and puts header(true) rows in front. request then emits that list as
 * FetchState(true) followed by a SingleWrapper, before the normal request runs. Subclasses give
 * rows by overriding createItems or loadItems.
 */
package app.list.request

import app.feed.list.SimpleListModel
import app.flow.justObservable
import app.flow.postEvent
import app.request.BaseRequest
import app.storage.FailedToast
import app.store.list.ItemViewModel
import app.store2.IMutation
import app.store2.ViewModelState
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import kotlin.jvm.internal.Ref

abstract class CachedListPresenter<M>(
    var request: BaseRequest<M>,
    enabled: Boolean = true,
    isDefault: Boolean = false
) : SimpleListModel<M>(enabled, isDefault) {

    /**
     * The request's state before construction; a cache error shows a toast only when it was 2.
     */
    private val requestCode: Int?

    init {
        requestCode = request.getState()
        // Set only after the old state is saved, so requestCode keeps the caller's value.
        this.request.setState(3)
    }

    /**
     * The rows of one loaded model, for presenters that give them as loadItems.
     */
    open fun loadItems(position: Int, model: Any): Observable<*> = Observable.empty<Any>()

    /**
     * Forwards to loadItems and casts its result; with that default no rows are produced.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createItems(page: Int, model: M): Observable<out ItemViewModel<out ViewModelState>> =
        loadItems(page, model as Any) as Observable<out ItemViewModel<out ViewModelState>>

    final override fun requestData(forceRefresh: Boolean): Observable<List<M>> {
        if (forceRefresh) {
            request.clear()
        }
        val cachedModels = request.observeCache()
            .doOnError { throwable ->
                if (requestCode == 2) {
                    // doOnError only adds the toast, so the error still reaches subscribers; a
                    // null message becomes empty text.
                    postEvent(FailedToast(throwable.message ?: ""))
                }
            }
        return cachedModels
    }

    override fun request(refresh: Boolean): Observable<IMutation> {
        // The cached path runs only on a refresh while the current list has no items, and its
        // errors are dropped so the normal request still runs.
        val events = if (refresh && (currentModel() as app.store.list.ListModel).items.isEmpty()) {
            fetchCache()
                .filter(NonEmptyListPredicate)
                .map(FunctionAdapter(ListToModelFunction))
                .flatMap(ModelToResultMapper, false, Integer.MAX_VALUE)
                .onErrorResumeNext(Observable.empty<IMutation>())
        } else {
            Observable.empty<IMutation>()
        }
        // concat subscribes to super.request only after the cached events complete, so cached rows
        // come first.
        return Observable.concat(events,
            super.request(refresh))
    }

    fun fetchCache(): Observable<List<ItemViewModel<out ViewModelState>>> {
        // Counter passed as createItems' first argument and raised by PageCounterConsumer for
        // every row emitted.
        val page = Ref.IntRef()
        page.element = 0

        val listEventStream = justObservable(request.fetchAll())
            // convert all items from a list to individual items and process them
            .flatMap(ListToObservable, false, Integer.MAX_VALUE)
            // create the view models of each item, counting every one emitted
            .concatMap(object : Function<Any?, Observable<out ItemViewModel<out ViewModelState>>> {
                @Suppress("UNCHECKED_CAST")
                override fun apply(t: Any): Observable<out ItemViewModel<out ViewModelState>> {
                    // concatMap maps each model after the previous model's rows finish, so this
                    // value is the count of rows emitted before it: if the first model yields two
                    // rows, the second gets 2.
                    return createItems(page.element, t as M)
                        .doOnNext(PageCounterConsumer(page))
                }
            })
            // collect all items into a list
            .reduce(emptyList(), ListPairCombiner)
            .toObservable()

        // Header rows come first. Reducing from an empty seed always emits one list, even an empty
        // one, which NonEmptyListPredicate then drops.
        return Observable.concat(
            header(true).map(ItemToObservable),
            listEventStream
        )
            // combine the two streams
            .reduce(emptyList(), ListConcatFunction)
            .toObservable()
    }

    object ListToObservable : Function<List<*>, Observable<out Any?>> {
        override fun apply(t: List<*>): Observable<out Any?> {
            return Observable.fromIterable(t)
        }
    }

    object ItemToObservable : Function<ItemViewModel<out ViewModelState>, List<ItemViewModel<out ViewModelState>>> {
        override fun apply(t: ItemViewModel<out ViewModelState>): List<ItemViewModel<out ViewModelState>> {
            return listOf(t)
        }
    }

    object ListPairCombiner : BiFunction<
            List<ItemViewModel<out ViewModelState>>,
            ItemViewModel<out ViewModelState>,
            List<ItemViewModel<out ViewModelState>>> {
        override fun apply(
            t1: List<ItemViewModel<out ViewModelState>>,
            t2: ItemViewModel<out ViewModelState>
        ): List<ItemViewModel<out ViewModelState>> {
            return t1 + t2
        }
    }

    object ListConcatFunction : BiFunction<
            List<ItemViewModel<out ViewModelState>>,
            List<ItemViewModel<out ViewModelState>>,
            List<ItemViewModel<out ViewModelState>>> {
        override fun apply(
            t1: List<ItemViewModel<out ViewModelState>>,
            t2: List<ItemViewModel<out ViewModelState>>
        ): List<ItemViewModel<out ViewModelState>> {
            return t1 + t2
        }
    }
}
