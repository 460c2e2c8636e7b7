/*
 * Joins competition id with item by running a JoinCompetitionRequest through FunctionCallSource,
 * then maps the result to one AlgorithmSelectEvent for the same id and item.
 */
package app.competition.items

import app.api.FunctionCallSource
import app.api.JoinCompetitionRequest
import app.competition.model.JoinCompetition
import app.event.AlgorithmSelectEvent
import app.request.CacheBackedRequest
import io.reactivex.Observable

class CompetitionItemSource(val id: String, val item: String) : CacheBackedRequest<JoinCompetition>() {
    override fun getState(): Int {
        return 2
    }

    override fun fetch(): Observable<JoinCompetition> {
        val function = JoinCompetitionRequest(id, item)
        return Observable.create(FunctionCallSource(function))
    }

    override fun itemsOf(data: JoinCompetition) = listOf(AlgorithmSelectEvent(id, item))
}
