/*
 * Calls RemoveCompetitionItemRequest, discards its response and yields one CompetitionItemRemoved
 * for the same competition and item.
 */
package app.competition.items

import app.api.RemoveCompetitionItemRequest
import app.event.CompetitionItemRemoved
import app.flow.callAny
import app.request.CacheBackedRequest
import io.reactivex.Observable
import io.reactivex.functions.Function

class RemoveItemSource(val competitionId: String, val item: String) : CacheBackedRequest<Unit>() {
    override fun getState(): Int {
        // State is the mutable retryLimit, so changing that field changes what is reported here.
        return retryLimit
    }

    var retryLimit = 2

    object UnitMapper : Function<Any, Unit> {
        /**
         * Any response value is dropped so the stream emits Unit.
         */
        override fun apply(it: Any) {
        }
    }

    override fun fetch(): Observable<Unit> {
        return RemoveCompetitionItemRequest(competitionId, item).callAny().map(UnitMapper)
    }

    override fun itemsOf(data: Unit): List<CompetitionItemRemoved> {
        return listOf(CompetitionItemRemoved(competitionId, item))
    }

}
