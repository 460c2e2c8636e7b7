package app.store2

import io.reactivex.disposables.Disposable

class ViewModelBinder<M : ViewModelState> {

    val bindings = ArrayList<ModelBinding<M, Any>>()

    /**
     * Creates one subscription to model per entry. reduce throws on an empty list. list + acc puts
     * later bindings' disposables first.
     */
    fun subscribe(viewModel: StatePresenter<M>): List<Disposable> =
        bindings.map { binding ->
            binding.entries.map { entry ->
                viewModel.model
                    .map(ModelSelector(entry))
                    .compose(ModelTransformer(binding, viewModel))
                    .compose(EntryTransformer(entry))
                    .map(EntryMapper(entry))
                    .subscribe(EntryConsumer(entry))
            }
        }.reduce { acc, list -> list + acc }

    fun <S> addBinding(init: ModelBinding<M, S>.() -> Unit) {
        val binding = ModelBinding<M, S>()
        binding.init()
        @Suppress("UNCHECKED_CAST")
        bindings.add(binding as ModelBinding<M, Any>)
    }
}
