/*
 * Pages through "alg_sessions2" by score, 100 sessions at a time after the current data, with a
 * file cache keyed by score. Each page is turned into items and sorted newest first, and the sort
 * is also used to move the shared update marker that RecentSessionsRequest reads. transformData
 * writes each session to CacheStore under its id.
 */
package app.algorithm.sync

import app.api.KeyedCache
import app.api.PuzzleQueryBuilder
import app.api.SnapshotToItems
import app.data.DataList
import app.event.Setting
import app.flow.documentRef
import app.flow.startAfterQuery
import app.puzzle.model.AlgorithmSessionModel
import app.request.BaseRequest
import app.storage.CacheStore
import app.storage.FileCache
import durdinapps.rxfirebase2.RxFirestore
import io.reactivex.Observable
import io.reactivex.functions.Function

class TopSessionsRequest(var score: Int) : BaseRequest<AlgorithmSessionModel>() {

    /**
     * Built once from the constructor score; for example, score 5 gives the key "score+5".
     * Changing score later keeps the old cache unless cache3 is set.
     */
    private var keyedCache: FileCache<AlgorithmSessionModel> = KeyedCache(
        "alg_sessions2",
        "score+" + score,
        AlgorithmSessionModel::class.java
    )

    override fun getCache(): FileCache<AlgorithmSessionModel> = keyedCache

    /** The cache in use; a screen that changes score sets the matching one. */
    var cache3: FileCache<AlgorithmSessionModel>
        get() = keyedCache
        set(value) {
            keyedCache = value
        }

    override fun action(): Observable<DataList<AlgorithmSessionModel>> {
        val score = score
        // The current data is the cursor that startAfterQuery pages after.
        val data = data
        val query = documentRef("alg_sessions2")
            .startAfterQuery(data, PuzzleQueryBuilder(score))
            .limit(100)
        return RxFirestore.getCollection(query)
            .toObservable().map(SnapshotToItems)
            .map(SessionListMapper)
    }

    override fun transformData(data: Any?): Any? {
        val id = (data as AlgorithmSessionModel).id
        val lastId = id.split("+").first()
        CacheStore.writeModel(
            "alg_sessions2",
            id,
            data
        )
        // Returns null once the session is stored.
        return null
    }

    object SessionListMapper : Function<DataList<AlgorithmSessionModel>, DataList<AlgorithmSessionModel>> {
        override fun apply(dataList: DataList<AlgorithmSessionModel>): DataList<AlgorithmSessionModel> {
            val updatedSessions =
                dataList.items.sortedWith(
                    SessionScoreComparator()
                )
            // In newest-first order, the last item has the oldest update in the page.
            val last = updatedSessions.lastOrNull()
            if (last != null) {
                // With a marker of 500 and an oldest update of 800, the marker becomes 800; with
                // an oldest update of 300, it stays at 500.
                val updated = last.updated.toDate().time
                // Only move the stored update marker forward
                if (updated > Setting.algorithm_session_update_count.get()) {
                    Setting.algorithm_session_update_count.set(
                        last.updated.toDate()
                            .time
                    )
                }
            }
            return DataList(
                updatedSessions,
                dataList.extra
            )
        }
    }


}
