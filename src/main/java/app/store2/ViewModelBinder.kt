package app.store2

import io.reactivex.disposables.Disposable

class ViewModelBinder<M : ViewModelState> {

    val bindings = ArrayList<StoreBuilder<M, Any>>()

    /**
     * Creates one subscription to model per entry; a binder with no bindings gives no
     * subscriptions. list + acc puts later bindings' disposables first.
     */
    fun subscribe(viewModel: StatePresenter<M>): List<Disposable> =
        bindings.map { binding ->
            binding.entries.map { entry ->
                viewModel.createModel()
                    .map(BindingMapper(entry))
                    .compose(BuilderTransformer<Any, Any>(binding, viewModel))
                    .compose(BindingTransformer(entry))
                    .map(NonNullIdentityFn(entry))
                    .subscribe(GuardedConsumer(entry))
            }
        }.fold(emptyList<Disposable>()) { acc, list -> list + acc }

    fun <S> addBinding(init: StoreBuilder<M, S>.() -> Unit) {
        val binding = StoreBuilder<M, S>()
        binding.init()
        @Suppress("UNCHECKED_CAST")
        bindings.add(binding as StoreBuilder<M, Any>)
    }
}
