/*
 * Extends the entity DAO contract with two-way sync. Records arrive either as positional server
 * lists or as API models, and SyncHelper merges them into the box by sid and classifies the
 * outcome. Both paths first stash records whose version exceeds the DAO's own into UnknownSyncData
 * in the user's store. They then upsert the entity under a time rule and wrap the result as
 * deleted, new or changed, passing each through passThrough. Implementations supply the field
 * mapping, and AlgorithmDataDao routes bind, fromServerList and toSyncResult to these helpers.
 */
package app.algorithm.dao

import app.api.GsonHolder
import app.box.meta.KeyedEntity
import app.box.meta.StoreManager
import app.box.meta.UnknownSyncDataInfo
import app.box.meta.VersionEntity
import app.flow.asGsonBoolean
import app.flow.asGsonInt
import app.flow.asGsonLong
import app.flow.asGsonString
import app.glide.addItem
import app.glide.updateWithQuery
import app.glide.upsertAndCheckNew
import app.migration.SessionManager
import app.model.KeyedDataEntry
import app.model.KeyedDataItem
import app.model.KeyedDataRecord
import app.model.KeyedListValue
import app.model.KeyedValue
import app.remote.model.VersionedModel
import com.milerix.app.box.UnknownSyncData

interface SyncDao<T, M : VersionedModel> : EntityDao<T> where T : VersionEntity, T : KeyedEntity {
    val version: Int
    val syncType: Int
    val isSynced: Boolean

    fun toFieldList(entity: T): List<Any>
    fun fromServerList(data: List<Any>): KeyedValue<T>
    fun passThrough(value: KeyedValue<T>): KeyedValue<T> = value

    fun applyLocalFields(entity: T, model: M)
    fun applyServerFields(entity: T, version: Int, timestamp: Long, keys: String, deleted: Boolean, data: List<Any>)
    fun toSyncResult(item: M): KeyedValue<T>

    object SyncHelper {
        fun <T, M : VersionedModel> SyncDao<T, M>.applyLocal(entity: T) where T : VersionEntity, T : KeyedEntity {
            addItem(this, entity)
        }

        fun <T, M : VersionedModel> SyncDao<T, M>.syncFromServer(data: List<Any>): KeyedValue<T>
                where T : VersionEntity, T : KeyedEntity {
            // Header positions 0 to 3 are version, updated time, sid and deleted flag, in the
            // order toFieldList writes them.
            val version = data[0].asGsonInt()
            val updated = data[1].asGsonLong()
            val id = data[2].asGsonString()
            val deleted = data[3].asGsonBoolean()

            // This return comes before the version stash and the upsert, so a deletion for a
            // synced type leaves the box unwritten here. If findById finds a live row, that row is
            // rebound and wrapped as KeyedDataItem; otherwise the raw list comes back as
            // KeyedListValue.
            if (isSynced && deleted) {
                return findById(id)?.let {
                    bind(it)
                    passThrough(KeyedDataItem(it) as KeyedValue<T>)
                }
                    ?: passThrough(KeyedListValue<T>(id, data) as KeyedValue<T>)
            }
            // Data written by a newer version is kept so it is not lost
            if (version > this.version) {
                // Stashing does not stop the merge. With this.version 0 and data[0] equal to 2,
                // the whole list is saved as JSON under the sid, and the record is still upserted
                // below.
                val unknownSyncBox = StoreManager.openStore(SessionManager.userId, true)
                    .boxFor(UnknownSyncData::class.java)
                unknownSyncBox.updateWithQuery(
                    UnknownSyncData(),
                    UnknownSyncDataInfo.sidProperty,
                    id
                ) {
                    this.type = this@syncFromServer.syncType
                    this.version = version
                    this.updated = updated
                    this.data = GsonHolder.gson.toJson(data)
                }
            }
            val (entity, isNew) = box.upsertAndCheckNew(
                newEntity(),
                sidProperty,
                id
            ) {
                // Server fields win when the row is new or its stored time is not newer. For
                // example, stored 1000 with incoming 1000 is applied, while incoming 900 leaves
                // the row unchanged.
                if (this.id == 0L || this.updated <= updated) applyServerFields(
                    this, version, updated, id, deleted, data
                )
            }
            // The deleted check comes first, so a newly created row that arrives deleted is
            // reported as KeyedDataItem rather than KeyedDataEntry.
            return when {
                entity.deleted -> passThrough(KeyedDataItem(entity) as KeyedValue<T>)
                isNew -> passThrough(KeyedDataEntry(entity) as KeyedValue<T>)
                else -> passThrough(KeyedDataRecord(entity) as KeyedValue<T>)
            }
        }

        fun <T, M : VersionedModel> SyncDao<T, M>.syncFromLocal(
            model: M,
        ): KeyedValue<T> where T : VersionEntity, T : KeyedEntity {
            // A missing model.updated counts as 0, so the stash rewrites its row for such a model
            // only when no row exists yet or the stored time is negative.
            if (model.version > this.version)
                StoreManager.openStore(SessionManager.userId, true)
                    .boxFor(UnknownSyncData::class.java)
                    .updateWithQuery(
                        UnknownSyncData(),
                        UnknownSyncDataInfo.sidProperty,
                        model.id
                    ) {
                        // Overwrites when the row is new or the stored time is older; payload is
                        // cleared because no server row exists here.
                        if (this.id == 0L || this.updated < (model.updated?.toDate()?.time ?: 0L)) {
                            this.type = this@syncFromLocal.syncType
                            this.version = model.version
                            this.updated = (model.updated?.toDate()?.time ?: 0L)
                            this.data = ""
                        }
                    }
            val (entity, isNew) = box.upsertAndCheckNew(
                newEntity(),
                sidProperty,
                model.id
            ) {
                // Local changes made more than an hour after the server update are kept
                val localId = this.id; val localUpdated = this.updated
                // With model.updated at T ms, a stored row is overwritten while its updated time
                // is at most T + 3600000. A local time of T + 1800000 is replaced, while T +
                // 3600001 survives. A null model time gives a threshold of 3600000.
                if (localId == 0L || localUpdated <= (model.updated?.toDate()?.time ?: 0L) + 3600_000) {
                    this@syncFromLocal.applyLocalFields(this, model)
                }
            }
            // Same classification as the server path: deletion outranks newness, and an existing
            // live row becomes KeyedDataRecord.
            return when {
                entity.deleted -> passThrough(KeyedDataItem(entity) as KeyedValue<T>)
                isNew -> passThrough(KeyedDataEntry(entity) as KeyedValue<T>)
                else -> passThrough(KeyedDataRecord(entity) as KeyedValue<T>)
            }
        }
    }
}
