/*
 * Maps a NoDataEvent to a mutation that sets the no-data layout flag to the event's show value.
 */
package app.feed.list

import app.storage.NoDataEvent
import app.store2.Mutation
import io.reactivex.functions.Function

    object NoDataMutator : Function<NoDataEvent, Mutation> {
        override fun apply(event: NoDataEvent): Mutation {
            return SetShowNoDataLayoutMutation(event.show)
        }

    }
