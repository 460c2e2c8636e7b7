/*
 * Builds share records for the single current competition. fetchAll tries the cached
 * "competitions"/"current" list first and falls back to BaseRequest only when that list is empty
 * or missing. fetchPage queries one competition, writes it back under the same cache key, and
 * applies the same end check. A live competition is passed to onCompetition, and each of its items
 * becomes a ShareRecord. Each record holds the item's count (0 when absent), its stored value and
 * its record from the local CompetitionInfo model.
 */
package app.competition.items

import app.algorithm.dao.CompetitionInfo
import app.api.ActiveStatusDescQuery
import app.api.CompetitionListMapper
import app.api.KeyedCache
import app.competition.item.ShareRecord
import app.competition.model.CompetitionModel
import app.data.DataList
import app.flow.documentRef
import app.flow.getQuery
import app.flow.startAfterQuery
import app.request.BaseRequest
import app.storage.CacheStore
import io.reactivex.Observable

class CurrentCompetitionSource(val onCompetition: (CompetitionModel) -> Unit) : BaseRequest<ShareRecord>() {
    override fun fetchAll(): List<ShareRecord> {
        val cachedCompetition = KeyedCache("competitions", "current", CompetitionModel::class.java).load()?.firstOrNull()
        if (cachedCompetition != null) {
            val now = System.currentTimeMillis()
            // An ended cached competition returns an empty list without reaching the network. For
            // example, with end 1000 and now 1001 the result is empty.
            if (now > cachedCompetition.end) {
                return emptyList()
            } else {
                onCompetition(cachedCompetition)
            }
            val competition = CompetitionInfo.findById(cachedCompetition.id)
            val model = CompetitionInfo.parseModel(competition)
            // Records come out one per item, in the order of the items list.
            val shares = cachedCompetition.items.map {
                ShareRecord(cachedCompetition.id, it, cachedCompetition.countFor(it) ?: 0, CompetitionInfo.getItemValue(competition, it), model?.recordFor(it))
            }
            return shares
        }
        // This is reached only when there is no cached first entry.
        return super.fetchAll()
    }

    override fun fetchPage(): Observable<DataList<ShareRecord>> {
        // A null start cursor and a limit of 1 mean only the first competition in
        // ActiveStatusDescQuery order is fetched.
        val query = startAfterQuery(documentRef("competitions"), null, ActiveStatusDescQuery()).limit(1L)
        return getQuery(query).toObservable()
                .map(CurrentCompetitionsMapper)
                .flatMap {
                    val current = it.items.firstOrNull()
                    // The cache is written before the end check, so an ended competition is still
                    // stored, and fetchAll then returns empty for it.
                    CacheStore.saveList("competitions", "current", it.items)
                    val list = ArrayList<ShareRecord>()
                    if (current != null) {
                        val now = System.currentTimeMillis()
                        // Here now equal to end counts as ended, while fetchAll's now > end check
                        // still treats that instant as live.
                        if (now < current.end) {
                            onCompetition(current)
                        } else {
                            return@flatMap Observable.just(DataList(list, it.extra))
                        }
                        val competition = CompetitionInfo.findById(current.id)
                        val model = CompetitionInfo.parseModel(competition)
                        current.items.forEach {
                            list += ShareRecord(current.id, it, current.countFor(it) ?: 0,
                                    CompetitionInfo.getItemValue(competition, it), model?.recordFor(it))
                        }
                    }
                    Observable.just(DataList(list, it.extra))
                }
    }
}
