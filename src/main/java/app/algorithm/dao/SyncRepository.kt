package app.algorithm.dao

import app.box.meta.KeyedEntity
import app.box.meta.VersionEntity
import app.remote.model.VersionedModel
import io.objectbox.Property

/**
 * Adds counts and range queries split at a since or until value to SyncDao.
 */
interface SyncRepository<T, M : VersionedModel> : SyncDao<T, M> where T : VersionEntity, T : KeyedEntity {
    fun countSince(since: Long): Long
    fun findBefore(until: Long): List<T>
    fun findAfter(since: Long): List<T>
    val count: Long
    val syncProperty: Property<T>
    val status: Property<T>
}
