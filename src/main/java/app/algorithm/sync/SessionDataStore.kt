/*
 * Syncs a session's algorithm data between the local AlgorithmDataDao box and the top-level remote
 * algorithms collection, building on SyncedTimesBase with an upload time setting keyed by session.
 * Both local and remote queries are limited to this session's rows whose allow-delete flag is
 * true, and local queries also require status 1. Decoding a remote model first starts fetches for
 * any note or tag it references that is not yet stored locally, then leaves the conversion to the
 * base class.
 */
package app.algorithm.sync

import com.milerix.app.box.AlgorithmData
import com.google.firebase.Timestamp
import io.reactivex.Observable

import app.algorithm.dao.AlgorithmDataDao
import app.algorithm.dao.AlgorithmNoteDao
import app.algorithm.dao.AlgorithmTagDao
import app.api.DocumentChangeMapperA
import app.api.StoragePath
import app.box.meta.AlgorithmDataInfo
import app.cache.sync.SyncedTimesBase
import app.event.Setting
import app.flow.documentRef
import app.flow.queryChanges
import app.model.KeyedValue
import app.remote.model.TypedItem
import app.puzzle.model.AlgorithmModel
import app.util.helpers.CommonHelpers

import java.util.Date

internal class SessionDataStore(private val sessionId: String) :
    SyncedTimesBase<AlgorithmData, AlgorithmModel, AlgorithmDataDao>(
        Setting.AlgorithmUploadTimeSetting(sessionId), AlgorithmDataDao
    ) {

    override fun decode(data: AlgorithmModel): KeyedValue<AlgorithmData> {
        val notes = data.notes
        val tags = data.tags
        // Only missing ids are handed to the fetch guards, so a note or tag already stored locally
        // is not fetched again.
        notes.forEach {
            if (AlgorithmNoteDao.findById(it) == null) {
                NoteFetchGuard.fetchNote(it)
            }
        }
        tags.forEach {
            if (AlgorithmTagDao.findById(it) == null) {
                TagFetchGuard.fetchTag(it)
            }
        }
        return super.decode(data)
    }

    override fun countAfter(ts: Long): Int =
        AlgorithmDataDao.box.query().apply {
            equal(AlgorithmDataInfo.sessionIdProperty, sessionId)
            equal(AlgorithmDataInfo.allowDeleteProperty, true)
            equal(AlgorithmDataInfo.statusProperty, 1L)
            greater(AlgorithmDataInfo.updatedProperty, ts)
        }.build().count().toInt()

    override fun getLatestTimestamp(): Long =
        AlgorithmDataDao.lastSyncedTimeBySession(sessionId)

    override fun getPendingItems(): List<AlgorithmData> =
        AlgorithmDataDao.box.query().apply {
            equal(AlgorithmDataInfo.sessionIdProperty, sessionId)
            equal(AlgorithmDataInfo.allowDeleteProperty, true)
            equal(AlgorithmDataInfo.statusProperty, 1L)
            order(AlgorithmDataInfo.updatedProperty, 0)
        }.build().find()

    override fun getStorage(): StoragePath =
        StoragePath.AlgorithmDataPath(sessionId)

    override fun fetchSince(last: Long): Observable<List<TypedItem<AlgorithmModel>>> {
        val userId = CommonHelpers.getAuthToken(sessionId, "sessionId", "FirebaseAuth.getInstance()")
        return if (userId != null) {
            // This collection is not nested under the user, so documents are filtered by user_id
            // as well as by session. last is in epoch milliseconds, and the bound is strictly
            // greater.
            val query = documentRef("algorithms").whereEqualTo("user_id", userId).whereEqualTo("allow_delete", true)
                .whereEqualTo("session_id", sessionId).whereGreaterThan("updated", Timestamp(Date(last))).orderBy("updated")
            queryChanges(query).toObservable().map(DocumentChangeMapperA)
        } else {
            Observable.empty()
        }
    }
}
