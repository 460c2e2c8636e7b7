/*
 * Keeps local timing entries in step with a remote storage path in three stages that action runs
 * in turn. First it downloads the recent history and stores a timestamp from it in prefs. Next it
 * uploads the unsynced local entries once enough have built up after that timestamp. Last it
 * fetches the remote items newer than the latest local timestamp and decodes each one. The prefs
 * setting holds the last synced timestamp, and these stages both read and write it, so their order
 * matters. Subclasses supply the counting, the pending items, the storage path and the remote
 * query, while store converts between entities, field lists and results.
 */
package app.cache.sync

import app.algorithm.dao.SyncDao
import app.api.GsonHolder
import app.api.StoragePath
import app.box.meta.KeyedEntity
import app.box.meta.VersionEntity
import app.event.Setting
import app.flow.catchErrorWithRetry
import app.migration.SessionManager
import app.model.KeyedListValue
import app.model.KeyedValue
import app.remote.model.TypedItem
import app.remote.model.VersionedModel
import app.request.CacheBackedRequest
import io.reactivex.Observable

abstract class SyncedTimesBase<T, M : VersionedModel, S : SyncDao<T, M>>(
    val prefs: Setting<Long>,
    val store: S
) : CacheBackedRequest<KeyedValue<T>>() where T : VersionEntity, T : KeyedEntity {

    /**
     * The flatMap chain makes the upload check read the timestamp that downloadRecent has just
     * stored. If downloadRecent emits nothing, because no user is signed in, no later stage runs.
     */
    override fun action() = downloadRecent()
        .flatMap { uploadPendingTimes() }
        .flatMap { fetchSince(getLatestTimestamp()) }
        .flatMap(ListWrapMapper)
        .map { decode((it as TypedItem<M>).item) }

    abstract fun countAfter(timestamp: Long): Int
    abstract fun getLatestTimestamp(): Long
    abstract fun getPendingItems(): List<T>
    abstract fun getStorage(): StoragePath
    abstract fun fetchSince(sinceTimestamp: Long): Observable<List<TypedItem<M>>>

    fun uploadPendingTimes(): Observable<String> {
        // Upload only once enough entries have piled up since the last sync
        return if (countAfter(prefs.get()) >= 20) {
            val items = getPendingItems().filter { !it.isSynced }
            val json = GsonHolder.gson.toJson(items.map { store.toFieldList(it) }).toByteArray()
            getStorage().uploadBytes(json).catchErrorWithRetry().doOnNext {
                if (items.isNotEmpty()) {
                    // The setting advances only after a successful upload, and then to the largest
                    // uploaded timestamp. An empty batch leaves it unchanged.
                    prefs.set(items.maxByOrNull { it.timestamp }!!.timestamp)
                }
            }
        } else Observable.just("")
    }

    open fun decode(data: M) = store.toSyncResult(data)

    fun downloadRecent(): Observable<List<KeyedValue<T>>> {
        if (SessionManager.userId == null) return Observable.empty()

        return getStorage().download(5)
            .map(JsonBytesDecoder)
            .map { bytesList -> bytesList.map(store::fromServerList) }
            .onErrorResumeNext(RecoverableErrorHandler)
            .doOnNext { history ->
                // Remember the timestamp of the newest entry that is not a list value
                val timestamp = history.lastOrNull { it !is KeyedListValue }?.let { it.data!!.timestamp } ?: 0L
                prefs.set(timestamp)
            }
    }

    fun listenLatest(): Observable<List<TypedItem<M>>> {
        if (SessionManager.userId == null) return Observable.empty()

        return fetchSince(getLatestTimestamp()).doOnNext { it.forEach { m -> decode(m.item) } }
    }
}
