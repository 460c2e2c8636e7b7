package app.sync

import app.algorithm.dao.SyncStore
import app.box.meta.KeyedEntity
import app.box.meta.VersionEntity
import app.following.model.SyncModel
import app.model.KeyedValue
import app.remote.model.VersionedModel
import io.reactivex.Observable

abstract class BaseSyncRepository<T, M>(
    sync: SyncModel, val store: SyncStore<T, M>
) : SyncRepository<T, M>(sync)
        where M : VersionedModel, T : VersionEntity, T : KeyedEntity {

    override fun mapItem(data: List<Any?>): KeyedValue<T> = store.fromList(data)

    abstract fun observeById(id: String): Observable<M?>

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
    override fun getLastSyncTime(): Long = store.lastUpdated()
}
