package app.algorithm.dao

import app.box.meta.KeyedEntity
import app.box.meta.VersionEntity
import app.remote.model.VersionedModel
import app.model.KeyedValue
import io.objectbox.Property
import io.objectbox.query.QueryBuilder

/**
 * Adds counts and range queries split at a since or until value to SyncDao.
 */
interface SyncRepository<T, M : VersionedModel> : SyncDao<T, M> where T : VersionEntity, T : KeyedEntity {
    // Synced rows (status 1) changed after since; findBefore gives the pending ones (status 0) before until.
    fun countSince(since: Long): Long = box.query().equal(status, 1L).greater(syncProperty, since).build().count()
    fun findBefore(until: Long): List<T> = box.query().equal(status, 0L).less(syncProperty, until).build().find()
    fun findAfter(since: Long): List<T> = box.query().equal(status, 1L).greater(syncProperty, since).order(syncProperty).build().find()
    val count: Long get() = box.query().equal(status, 1L).build().count()
    val syncProperty: Property<T>
    val status: Property<T>

    override fun bind(entity: T) = with(SyncDao.SyncHelper) { applyLocal(entity) }
    override fun fromServerList(data: List<Any>): KeyedValue<T> = with(SyncDao.SyncHelper) { syncFromServer(data) }
    override fun toSyncResult(item: M): KeyedValue<T> = with(SyncDao.SyncHelper) { syncFromLocal(item) }

    // What app.sync.BaseSyncRepository asks of its store
    @Suppress("UNCHECKED_CAST")
    fun fromList(data: List<Any?>): KeyedValue<T> = fromServerList(data as List<Any>)
    fun fromModel(data: M): KeyedValue<T> = toSyncResult(data)
    /** Newest update time among synced rows (status 1), 0 when there is none */
    fun lastUpdated(): Long = box.query().equal(status, 1L).order(syncProperty, QueryBuilder.DESCENDING).build().findFirst()?.updated ?: 0L
    /** A page version after the first listed one and after every synced row */
    fun versionFor(id: Long): Long = maxOf(id + 1, lastUpdated() + 1)
}
