package app.competition.items

import app.api.CompetitionListMapper
import app.api.KeyedCache
import app.competition.model.CompetitionTime
import app.data.DataList
import app.flow.documentRef
import app.flow.queryToObservable
import app.request.BaseRequest
import io.reactivex.Observable
import kotlin.math.min

class CompetitionTimesSource(
    val competitionId: String,
    val item: String,
    val action: Function1<Pair<Int, CompetitionTime>?, Unit>
) : BaseRequest<CompetitionTime>(KeyedCache("times", "${competitionId}+$item", CompetitionTime::class.java)) {

    /**
     * The full list from the first fetch is reused for later pages until the offset returns to
     * zero.
     */
    var cachedTimes: List<CompetitionTime>? = null

    /**
     * The offset of the page to load: the extra stored from the last page, none before the first.
     */
    val timeQuery: Any?
        get() = data

    /**
     * Hands the current user's zero-based rank and time to the screen, or null when the user has
     * no time in this item.
     */
    fun onLoaded(rank: Pair<Int, CompetitionTime>?) = action.invoke(rank)

    override fun action(): Observable<DataList<CompetitionTime>> {
        // Starting from the first page drops the cached times
        if (((timeQuery as? Int) ?: 0) == 0) cachedTimes = null
        return (cachedTimes?.let { Observable.just(it) } ?: getTimes())
            .map { list ->
                // Pages of at most 100 entries, starting at the current offset
                val s = (timeQuery as? Int) ?: 0
                // Example: 250 times at offset 200 gives entries 200 to 249, and the next offset
                // is 250.
                val e = min(list.size, s + 100)
                DataList(list.subList(s, e), e)
            }
    }

    private fun getTimes() = documentRef("competitions")
        .document(competitionId)
        .collection("competition_items")
        .document("ci_$item")
        .collection("times")
        .limit(10)
        .queryToObservable()
        .toObservable()
        .map(CompetitionListMapper)
        .map(TimesFlattener)
        .reduce(listOf(), ListConcatCombiner)
        .toObservable()
        .map(ItemListMapper(this))
}
