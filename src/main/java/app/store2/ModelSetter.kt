/*
 * Stores each emitted model in owner.latestModel, so currentModel returns the latest state.
 */
package app.store2

import io.reactivex.functions.Consumer

class ModelSetter<T : ViewModelState>(val owner: ModelViewModel<T>) : Consumer<T> {
    override fun accept(value: T) {
        owner.latestModel = value
    }
}
