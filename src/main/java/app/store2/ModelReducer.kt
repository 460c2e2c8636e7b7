/*
 * Reducer for BoundModelViewModel's scan: it folds each mutation into the previous model through
 * the owner's reduce.
 */
package app.store2

import io.reactivex.functions.BiFunction

class ModelReducer<M : ViewModelState>(val owner: BoundModelViewModel<M>) : BiFunction<M, Mutation, M> {
    override fun apply(model: M, mutation: Mutation): M {
        return owner.reduce(model, mutation)
    }
}
