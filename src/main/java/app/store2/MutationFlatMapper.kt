/*
 * Wraps ModelViewModel's transformMutations as a transformer, composed after the flatMap that
 * yields mutations and before scan reduces them into models.
 */
package app.store2

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class MutationFlatMapper<Upstream, Downstream>(val owner: ModelViewModel<*>) : ObservableTransformer<Mutation, Mutation> {
    override fun apply(it: Observable<Mutation>): ObservableSource<Mutation> {
        return owner.transformMutations(it)
    }
}
