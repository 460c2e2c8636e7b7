/*
 * Holds one user's results in one competition as a list of per-event items and updates that list
 * from events. The initial state is built once from a UserCompetitionModel. After that, reduce
 * mutates the same state object in place, replacing its list and incrementing flag. observe merges
 * the incoming mutation stream with global removal and share-change events filtered to this
 * competition's id.
 */
package app.competition.item

import app.competition.model.UserCompetitionModel
import app.event.CompetitionItemRemoved
import app.event.CompetitionShareChanged
import app.flow.toObservable
import app.solve.model.SolveTime
import app.solve.model.TimeSummary
import app.store.list.ItemViewModel
import app.store2.Mutation
import io.reactivex.Observable

class CompetitionListModel(userId: String, competitionId: String, model: UserCompetitionModel) : ItemViewModel<UserCompetitionState>() {
    override val state: UserCompetitionState

    init {
        // Items follow this fixed order, and no event type missing from this list is ever shown.
        val types = listOf("cube2", "cube3", "cube4", "cube5", "cube6", "cube7", "bf3", "fm3", "oh3", "clock", "megaminx", "beltadex", "skewb", "sq1", "bf4", "bf5", "mbf3")
        val list = ArrayList<UserCompetitionItem>()
        for (item in types) {
            val solveTimes = model.getTimes(item)
            // Events with null or empty times are skipped, so a competition without times gets an
            // empty list.
            if (solveTimes != null && !solveTimes.isEmpty()) {
                val summary = TimeSummary(SolveTime.fromEncoded(solveTimes))
                // Null shares become an empty list.
                val listItem = UserCompetitionItem(item, summary.toString(), summary.mean, model.getShares(item).orEmpty())
                list.add(listItem)
            }
        }
        state = UserCompetitionState(userId, competitionId, model.getTitle(), list)
    }

    override fun reduce(state: UserCompetitionState, mutation: Mutation): UserCompetitionState {
        when (mutation) {
            is CompetitionItemRemoved -> {
                // Drops every item whose name matches, so duplicates all go. An unknown name
                // leaves the list as it was but still increments flag.
                val result = ArrayList<UserCompetitionItem>()
                for (item in state.list) {
                    if (item.item != mutation.item) {
                        result.add(item)
                    }
                }
                state.list = result
                state.flag++
            }
            is CompetitionShareChanged -> {
                val indexItem = state.list.indexOfFirst { it.item == mutation.item }
                if (indexItem >= 0) {
                    val item = state.list[indexItem]
                    item.share = mutation.list
                    // Keeps the updated item in its slot: for index 1 of 3 this joins sublist
                    // [0,1), the item and [2,3). An unmatched name changes nothing, not even flag.
                    state.list = state.list.subList(0, indexItem) + listOf(item) + state.list.subList(indexItem + 1, state.list.size)
                    state.flag++
                }
            }
        }
        return state
    }

    override fun observe(mutation: Observable<Mutation>): Observable<Mutation> {
        return Observable.merge(toObservable(CompetitionItemRemoved::class.java).filter { it.competitionId ==  state.competitionId },
                mutation,
                toObservable(CompetitionShareChanged::class.java).filter { it.competitionId ==  state.competitionId }
        )
    }
}
