/*
 * Reads the refreshing flag from a state that must be a ListModel; any other type throws
 * ClassCastException.
 */
package app.feed.list

import app.store.list.ListModel
import app.store2.ViewModelState
import io.reactivex.functions.Function

object NodeValueExtractor : Function<ViewModelState, Boolean> {
    override fun apply(model: ViewModelState): Boolean {
        return (model as ListModel).refreshing
    }
}
