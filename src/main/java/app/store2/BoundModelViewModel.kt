package app.store2

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * A ViewModel holding a model of type M, built by reducing the mutations produced from its view actions
 */
abstract class BoundModelViewModel<M : ViewModelState> : StatePresenter<M>() {
    /**
     * Stays null until the first model reaches the main thread, so currentModel2 returns
     * defaultModel until then.
     */
    var latestModel: M? = null

    /**
     * Intent -> Model
     */
    val model: Observable<M> by lazy {
        // Built on first access. On error, retry resubscribes and scan restarts from the default
        // seed. replay(1).autoConnect shares one upstream and gives late subscribers the last
        // model.
        events.compose(ModelFlatMapper<Any?, Any?>(this))
            .flatMap(ModelMapper<Any?, Any?>(this))
            .compose(ActionFlatMapper<Any?, Any?>(this))
            .scan(defaultModel(), ModelReducer(this))
            .doOnError(ErrorPrinter)
            .retry()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(ModelUpdater(this))
            .replay(1)
            .autoConnect()
    }

    /**
     * Returns the current model
     */
    fun currentModel2(): M = latestModel ?: defaultModel()

    fun currentModel(): M = currentModel2()

    val currentModel: M
        get() = currentModel2()

    /**
     * The shared model stream
     */
    override fun createModel(): Observable<M> = model

    /**
     * default Model state
     */
    abstract fun defaultModel(): M

}
