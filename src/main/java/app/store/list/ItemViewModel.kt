package app.store.list

import app.store2.ErrorLogger
import app.store2.IEvent
import app.store2.Mutation
import app.store2.StatePresenter
import app.store2.ViewAction
import app.store2.ViewModelState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction

/**
 * One row of a list: a presenter of its own small state S, shown by the delegate the list picks for
 * it. Its events are reduced into its state like any presenter's, and binders render that state.
 *
 * Item models name their parts in several ways, so each part has those names here, one calling the
 * next, and whichever one an item overrides is the one used:
 * - initial state: initialState(), initialModel(), state, modelState, model_, viewState
 * - events to mutations: handleEvent, handleAction, process, handle, onEvent, mutate
 * - mutation stream: transformMutations, transformMutation, mutations, observe, mergeMutations,
 *   transform; event stream: transformEvents, merge
 * - reducing: reduce, applyMutation
 */
abstract class ItemViewModel<S : ViewModelState> : StatePresenter<S>() {

    /**
     * The list's subscription to this item's model while the item is in the list.
     */
    var subscription: Disposable? = null

    /**
     * Stays null until the first state reaches the main thread.
     */
    var latestModel: S? = null

    /**
     * Built on first access and shared: replay(1) gives late subscribers (binders of a recycled
     * row) the last state.
     */
    private val modelStream: Observable<S> by lazy {
        events.compose<IEvent> { transformEvents(it) }
            .flatMap { handleEvent(it) }
            .compose<Mutation> { transformMutations(it) }
            .scan(defaultModel(), BiFunction<S, Mutation, S> { model, mutation -> reduce(model, mutation) })
            .doOnError(ErrorLogger)
            .retry()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { latestModel = it }
            .replay(1)
            .autoConnect()
    }

    override fun createModel(): Observable<S> = modelStream

    /**
     * Returns the current state
     */
    fun currentModel(): S = latestModel ?: defaultModel()

    val currentModel: S
        get() = currentModel()

    open fun currentState(): ViewModelState = currentModel()

    val currentState: ViewModelState
        get() = currentState()

    /**
     * Ends the list's subscription when the item leaves the list.
     */
    fun dispose() {
        subscription?.dispose()
        subscription = null
    }

    open val state: S? get() = null
    open val modelState: S? get() = null
    open val model_: S? get() = null
    open val viewState: S? get() = listItem
    open val listItem: S? get() = null
    open fun initialState(): S? = null
    open fun initialModel(): S? = null

    /**
     * The state the item starts from, under whichever name the item gives it.
     */
    open fun defaultModel(): S = initialState() ?: initialModel() ?: state ?: modelState ?: model_ ?: viewState
        ?: throw IllegalStateException("${javaClass.name} has no initial state")

    override fun handleEvent(event: IEvent): Observable<Mutation> = handleAction(event)
    open fun handleAction(action: ViewAction): Observable<Mutation> = process(action)
    open fun process(event: ViewAction): Observable<Mutation> = handle(event)
    open fun handle(event: ViewAction): Observable<Mutation> = onEvent(event)
    open fun onEvent(event: ViewAction): Observable<Mutation> = mutate(event)
    open fun mutate(event: ViewAction): Observable<Mutation> = Observable.empty()

    override fun transformEvents(event: Observable<IEvent>): Observable<IEvent> = merge(event)
    open fun merge(action: Observable<ViewAction>): Observable<ViewAction> = action

    override fun transformMutations(mutation: Observable<Mutation>): Observable<Mutation> = transformMutation(mutation)
    open fun transformMutation(mutation: Observable<Mutation>): Observable<Mutation> = mutations(mutation)
    open fun mutations(mutation: Observable<Mutation>): Observable<Mutation> = observe(mutation)
    open fun observe(mutation: Observable<Mutation>): Observable<Mutation> = mergeMutations(mutation)
    open fun mergeMutations(mutation: Observable<Mutation>): Observable<Mutation> = transform(mutation)
    open fun transform(mutation: Observable<Mutation>): Observable<Mutation> = mutation

    override fun reduce(model: S, mutation: Mutation): S = applyMutation(model, mutation)
    open fun applyMutation(model: S, mutation: Mutation): S = model

}

/**
 * The current state as the type the caller knows it to be
 */
@Suppress("UNCHECKED_CAST")
fun <T> ItemViewModel<*>.state(): T = currentModel() as T

/**
 * A row of any state; delegates that bind every row import it under the plain name ItemViewModel.
 */
typealias AnyItemViewModel = ItemViewModel<*>
