package app.feed.list

import app.store.list.ListModel
import io.reactivex.functions.Function

object NodeValueExtractor : Function<ListModel, Boolean> {
    override fun apply(model: ListModel): Boolean {
        // Only the refreshing flag is kept, so consecutive model emissions can repeat the same
        // value.
        return model.refreshing
    }
}
