package app.competition.items

import app.api.AlgorithmListMapper
import app.competition.model.CompetitionModel
import app.competition.model.UserCompetitionModel
import app.data.DataList
import app.storage.CacheStore
import app.storage.FileCache
import com.google.firebase.firestore.QuerySnapshot
import io.reactivex.functions.Function

/**
 * The competitions of a query, as parsed by AlgorithmListMapper.
 */
internal object CurrentCompetitionsMapper : Function<QuerySnapshot, DataList<CompetitionModel>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(it: QuerySnapshot) = AlgorithmListMapper.apply(it) as DataList<CompetitionModel>
}

/**
 * The cached list, or null when nothing is cached.
 */
internal fun <T> FileCache<T>.load(): List<T>? = readList()

/**
 * Caches a list under key and id, to be read back by a FileCache of the same key and id.
 */
internal fun CacheStore.saveList(key: String, id: String, list: List<*>) = writeModel(key, id, list)

/**
 * The result count the competition holds for an item.
 */
internal fun CompetitionModel.countFor(item: String) = getResultByItem(item)

/**
 * The user's encoded times in an item, or null when none are recorded.
 */
internal fun UserCompetitionModel.recordFor(item: String) = getTimes(item)
