/*
 * View model for one algorithm tag row, whose state is built once from the tag; only its colour
 * follows later changes.
 */
package app.algorithm.item

import app.algorithm.AlgorithmList
import app.event.AlgorithmTagChanged
import app.flow.toObservable
import app.store.list.ItemViewModel
import app.store2.Mutation
import app.store2.ViewModelState
import com.milerix.app.box.AlgorithmTag
import io.reactivex.Observable

internal class TagItemModel(tag: AlgorithmTag) : ItemViewModel<ViewModelState>() {
    override val state: ItemTagModel = ItemTagModel(tag.key, tag.name, tag.color, AlgorithmList.fromJson(tag.serialization).toSpannedText())

    // Also reacts to changes of this tag made elsewhere
    override fun transformMutations(mutations: Observable<Mutation>): Observable<Mutation> {
        // Only change events whose tag key equals this row's id pass, so a change to any other tag
        // is dropped.
        return Observable.merge(mutations, toObservable(AlgorithmTagChanged::class.java).filter { it.tag.key == (state as ItemTagModel).id }
        )
    }

    override fun reduce(state: ViewModelState, mutation: Mutation): ViewModelState {
        (state as ItemTagModel).let {
            if (mutation is AlgorithmTagChanged) {
                // The state object is changed in place, and that same instance is returned.
                it.color = mutation.tag.color
            }
            return it
        }
    }
}
