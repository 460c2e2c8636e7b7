/*
 * Maps a LoadingLayoutShown event to a mutation that sets the loading layout flag to the event's
 * show value.
 */
package app.feed.list

import app.storage.LoadingLayoutShown
import app.store2.Mutation
import io.reactivex.functions.Function

object LoadingMutator : Function<LoadingLayoutShown, Mutation> {
    override fun apply(event: LoadingLayoutShown): Mutation {
        return SetShowLoadingLayoutMutation(event.show)
    }

}
