/*
 * Keeps one shared record row's state and updates it in place. observe merges the caller's
 * mutations with global streams. UserCompetitionChanged for this itemId becomes SetIds with the
 * times for itemName. Every CompetitionCleared becomes SetIds(null). ItemRanked passes only when
 * both id and item match. reduce then stores the times and their summary, or the new position.
 */
package app.competition.item

import app.event.CompetitionCleared
import app.event.ItemRanked
import app.event.SetIds
import app.event.UserCompetitionChanged
import app.flow.toObservable
import app.solve.model.SolveTime
import app.solve.model.TimeSummary
import app.store.list.ItemViewModel
import app.store2.Mutation
import io.reactivex.Observable

class CompetitionStore2(initModel: ShareRecord) : ItemViewModel<ShareRecord>() {

    override val state: ShareRecord = initModel

    override fun reduce(state: ShareRecord, mutation: Mutation): ShareRecord {
        when (mutation) {
            is SetIds -> {
                state.solveTimes = mutation.ids
                // Null ids clear averageText as well, instead of summarizing an empty list.
                state.averageText = mutation.ids?.let { TimeSummary(SolveTime.fromEncoded(it)) }
            }
            is ItemRanked -> {
                state.position = mutation.rank
            }
        }
        return state

    }

    override fun observe(mutation: Observable<Mutation>): Observable<Mutation> {
        return Observable.merge(
                mutation,
                toObservable(UserCompetitionChanged::class.java).filter { it.id == state.itemId }
                        .map { SetIds(it.model.getTimes(state.itemName)) },
                toObservable(CompetitionCleared::class.java).map(ClearRankMapper),
                toObservable(ItemRanked::class.java).filter { it.id == state.itemId && it.item == state.itemName }
        )
    }

}
