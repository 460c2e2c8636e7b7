/*
 * Base presenter for paged lists whose state is a ListModel. loadItems fetches one page through
 * getData2 (by default requestData) and posts loading, error and no-data events around the
 * request. It turns each item into rows through transform3 (by default createItems) inside
 * ObservableListMapper, which also gets a header source and the page size. Loads that are not
 * refreshes end with a LoadCompleteMutation. transformMutations drops that mutation and posts
 * layout events for SingleWrapper, ObservableWrapper and AppendData mutations. Every data and row
 * hook defaults to an empty stream, so a subclass must override at least one of each.
 */
package app.feed.list

import app.core.feed.applyHttpSchedulers
import app.model2.Selectable
import app.core.feed.postEvent
import app.storage.ErrorLayoutShow
import app.storage.LoadingLayoutShown
import app.storage.NoDataEvent
import app.feed.rx.ErrorConsumer
import app.feed.rx.ObservableListMapper
import app.store2.Mutation
import app.store2.ViewAction
import app.store2.ViewModelState
import app.store.list.AppendData
import app.store.list.ItemViewModel
import app.store.list.ListModel
import app.store.list.ListPresenter
import app.store.list.LoadCompleteMutation
import app.store.list.ObservableWrapper
import app.store.list.SingleStatePresenter
import app.store.list.SingleWrapper
import io.reactivex.Observable

abstract class PagedListModel<T>(
    useHeader: Boolean = true,
    useCount: Boolean = false,
) : ListPresenter() {

    override fun defaultModel(): ViewModelState = state

    /**
     * Starts with no items and with the header and count flags from the constructor.
     */
    val state: ListModel = ListModel(
        emptyList(),
        useHeader,
        useCount
    )

    companion object {
        // Row index that a refresh starts counting from.
        const val initialCount = 0
    }

    override fun handleEvent(event: ViewAction): Observable<Mutation> {
        return super.handleEvent(event)
    }

    override fun transformMutations(mutation: Observable<Mutation>): Observable<Mutation> {
        // The filter runs before doOnNext, so LoadCompleteMutation neither reaches these checks
        // nor goes downstream.
        return mutation.flatMap(MutationFilter).doOnNext { event ->
            when (event) {
                is SingleWrapper -> {
                    postEvent(
                        NoDataEvent(
                            this,
                            event.items.isEmpty()
                        )
                    )
                    postEvent(
                        ErrorLayoutShow(
                            this,
                            false
                        )
                    )
                    postEvent(
                        LoadingLayoutShown(
                            this, false
                        )
                    )
                }
                is ObservableWrapper -> {
                    // Checks whether the current list holds an empty-state SingleStatePresenter
                    // row, which the size comparison below must leave out.
                    val pieceSpecked =
                        (currentModel() as ListModel).items.find { it is SingleStatePresenter }
                    if (pieceSpecked == null) {
                        // No-data is posted when the wrapper's size equals the real row count. For
                        // example, 5 current rows and 5 wrapped items post it, and so do 6 current
                        // rows (5 plus the empty-state row) and 5 wrapped items, since 5 equals 6
                        // - 1.
                        if (event.items.size == (currentModel() as ListModel).items.size) {
                            postEvent(NoDataEvent(this, true))
                        }
                    } else {
                        if (event.items.size == (currentModel() as ListModel).items.size - 1) {
                            postEvent(NoDataEvent(this, true))
                        }
                    }
                }
                is AppendData -> {
                    postEvent(ErrorLayoutShow(this, false))
                    postEvent(LoadingLayoutShown(this, false))
                    postEvent(NoDataEvent(this, false))
                }
            }
        }
    }

    /**
     * The rows of one loaded item; presenters give it as transform3 or as createItems.
     */
    open fun transform3(count: Int, item: T): Observable<out ItemViewModel<out ViewModelState>> = createItems(count, item)

    open fun createItems(page: Int, model: T): Observable<out ItemViewModel<out ViewModelState>> = Observable.empty()

    open fun getPageSize(): Int = pageSize()

    open fun pageSize(): Int = 10

    /**
     * The items of one page, under the name some presenters give it; those presenters hand
     * requestData on to it.
     */
    open fun getData(force: Boolean): Observable<List<T>> = Observable.empty()

    /**
     * The row model of one loaded item, for presenters that build the row model apart from its
     * list item and wrap it in createItems.
     */
    open fun createItem(index: Int, model: T): Observable<*> = Observable.empty<Any>()

    open fun emptyHeader(refresh: Boolean): Observable<out ItemViewModel<out ViewModelState>> =
        header(refresh)

    open fun header(forceRefresh: Boolean): Observable<out ItemViewModel<out ViewModelState>> =
        Observable.empty()

    override fun loadItems(refresh: Boolean): Observable<Mutation> {
        // Numbering base for new rows: 0 on refresh, otherwise the current rows minus any
        // SingleStatePresenter row. For example, 12 rows with one empty-state row give 11, so the
        // first appended row gets index 11.
        var lastItemsCount = if (refresh) {
            initialCount
        } else {
            (currentModel() as ListModel).items.filter {
                it !is SingleStatePresenter
            }.size
        }

        return getData2(refresh)
            .applyHttpSchedulers()
            .doOnError { e ->
                if (refresh) {
                    val isEmpty = (currentModel() as ListModel).items.isEmpty()
                    if (isEmpty) {
                        postEvent(
                            ErrorLayoutShow(
                                this,
                                true
                            )
                        )
                    }
                }
                postEvent(
                    LoadingLayoutShown(
                        this,
                        false
                    )
                )
            }
            .doOnNext { items ->
                if (refresh) {
                    postEvent(
                        NoDataEvent(
                            this,
                            items.isEmpty()
                        )
                    )
                }
            }
            .doOnSubscribe { d ->
                if (refresh) {
                    val isEmpty = (currentModel() as ListModel).items.isEmpty()
                    if (isEmpty) {
                        postEvent(
                            LoadingLayoutShown(
                                this,
                                true
                            )
                        )
                    }
                }
            }
            .flatMap(
                ObservableListMapper(
                    { it: T ->
                        if (
                            it is Selectable &&
                            it.isSynced
                        ) {
                            Observable.empty<ItemViewModel<out ViewModelState>>()
                        } else {
                            transform3(lastItemsCount, it)
                                .doOnNext {
                                    // The counter rises once per emitted row, so an item that
                                    // yields two rows moves the next item's index on by two.
                                    lastItemsCount++
                                }
                        }
                    },
                    refresh,
                    { emptyHeader(false).doOnNext(HeaderConsumer(this)) },
                    getPageSize()
                )
            )
            .doOnError(ErrorConsumer(true))
            .mergeWith(
                if (refresh) {
                    Observable.empty<Mutation>()
                } else {
                    Observable.just<Mutation>(LoadCompleteMutation)
                }
            )
    }

    /**
     * The items of one page; presenters give them as getData2 or as requestData.
     */
    open fun getData2(refresh: Boolean): Observable<List<T>> = requestData(refresh)

    open fun requestData(forceRefresh: Boolean): Observable<List<T>> = Observable.empty()
}
