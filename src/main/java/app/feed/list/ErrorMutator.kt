/*
 * Maps an ErrorLayoutShow event to a mutation that sets the error layout flag to the event's show
 * value.
 */
package app.feed.list

import app.storage.ErrorLayoutShow
import app.store2.Mutation
import io.reactivex.functions.Function

object ErrorMutator : Function<ErrorLayoutShow, Mutation> {
    override fun apply(event: ErrorLayoutShow): Mutation {
        return SetShowErrorLayoutMutation(event.show)
    }

}
