package app.sync

import app.algorithm.dao.SyncStore
import app.box.meta.KeyedEntity
import app.box.meta.VersionEntity
import app.following.model.SyncModel
import app.api.ApiRequest
import app.api.StoragePath
import app.model.KeyedValue
import app.remote.model.Model
import app.remote.model.TypedItem
import app.remote.model.VersionedModel
import io.reactivex.Observable

abstract class BaseSyncRepository<T, M>(
    sync: SyncModel, val store: SyncStore<T, M>
) : SyncRepository<T, M>(sync)
        where M : VersionedModel, T : VersionEntity, T : KeyedEntity {

    override fun mapItem(data: List<Any?>): KeyedValue<T> = store.fromList(data)

    abstract fun observeById(id: String): Observable<out M?>

    /**
     * The server call that syncs the batch with this version
     */
    abstract override fun createRequest(version: Long): ApiRequest

    /**
     * Where the stored page of this version lies
     */
    abstract override fun createPageRequest(version: Long): StoragePath

    /**
     * The versions of this kind that the sync record lists
     */
    abstract override fun getSyncIds(sync: SyncModel): List<Long>

    /**
     * The change to the sync record once this version is uploaded
     */
    abstract override fun createUpdate(version: Long): Model

    abstract fun syncAllData(): Observable<Unit>

    /**
     * The remote changes of this kind
     */
    abstract override fun observeRemote(): Observable<List<TypedItem<M>>>

    override fun resolveItem(data: M): KeyedValue<T> = store.fromModel(data)

    /**
     * Only the first sync id decides the version; an empty id list falls back to id 0.
     */
    override fun getVersion(sync: SyncModel): Long = store.versionFor(
        getSyncIds(sync).firstOrNull() ?: 0L
    )

    /**
     * Returns the store's own last-updated value, used as the lower bound for remote change
     * queries.
     */
    override val lastSyncTime: Long get() = store.lastUpdated()

    override fun pendingItems(): List<T> = store.findBefore(Long.MAX_VALUE)
    override fun toRow(item: T): List<Any?> = store.toFieldList(item)
    override fun markSynced(items: List<T>) = items.forEach { it.status = 1; store.box.put(it) }
}
