/*
 * Maps algorithm records between three shapes: the API model, the local ObjectBox entity and a
 * positional field list exchanged with the server. applyLocalFields copies a model into an entity,
 * and applyServerFields reads list positions 4 to 13. toFieldList writes the same order, with
 * positions 0 to 3 holding version, updated time, sid and deleted flag; SyncHelper.syncFromServer
 * reads that header before calling back in. The sync entry points delegate to SyncHelper, so the
 * merge rules live there, and the remaining queries read by case or session.
 */
package app.algorithm.dao

import app.algorithm.dao.SyncDao.SyncHelper
import app.box.meta.AlgorithmDataInfo
import app.flow.asGsonBoolean
import app.flow.asGsonLong
import app.flow.asGsonString
import app.flow.asStringList
import app.migration.SessionManager
import app.model.KeyedValue
import app.puzzle.model.AlgorithmModel
import com.milerix.app.box.AlgorithmData
import io.objectbox.Box
import io.objectbox.Property
import io.objectbox.kotlin.query
import kotlin.math.max

object AlgorithmDataDao : SyncDao<AlgorithmData, AlgorithmModel> {
    override val sidProperty: Property<AlgorithmData> get() = AlgorithmDataInfo.sidProperty
    /**
     * Resolved on each access from the session store current at that time.
     */
    override val box: Box<AlgorithmData> get() = SessionManager.instance
        .store
        .boxFor(AlgorithmData::class.java)

    override fun newEntity() = AlgorithmData()
    /**
     * Model timestamps are converted to epoch milliseconds through toDate().time, so created and
     * updated are on the same scale as server timestamps.
     */
    override fun applyLocalFields(entity: AlgorithmData, model: AlgorithmModel) {
        entity.caseId = model.case_id
        entity.sessionId = model.session_id
        entity.deleted = model.deleted
        entity.algorithm = model.algorithm
        entity.serialization = model.serialization
        entity.created = model.created.toDate().time
        entity.remark = model.remark
        entity.allowDelete = model.allow_delete
        entity.tags = model.tags
        entity.notes = model.notes
        entity.importId = model.import_id
        entity.updated = model.updated.toDate().time
        // Every applied model gets status 1, which lastSyncedTimeBySession filters on.
        entity.status = 1
    }
    /**
     * Positions 0 to 3 are parsed by syncFromServer and arrive here as version, timestamp, keys
     * and deleted. For a list built by toFieldList, index 4 is caseId and index 13 is notes. The
     * updated time comes from timestamp, which is data[1], not from the list tail.
     */
    override fun applyServerFields(entity: AlgorithmData, version: Int, timestamp: Long, keys: String,
                                   deleted: Boolean, data: List<Any>) {
        entity.caseId = data[4].asGsonString()
        entity.deleted = deleted
        entity.sessionId = data[5].asGsonString()
        entity.algorithm = data[6].asGsonString()
        entity.serialization = data[7].asGsonString()
        entity.remark = data[8].asGsonString()
        entity.created = data[9].asGsonLong()
        entity.allowDelete = data[10].asGsonBoolean()
        entity.importId = data[11].asGsonString()
        entity.tags = data[12].asStringList()
        entity.notes = data[13].asStringList()
        entity.updated = timestamp
        entity.status = 1
    }
    /**
     * Compared with the version carried by each incoming record; any record above 0 is also
     * stashed as UnknownSyncData by SyncHelper.
     */
    override val version: Int get() =  0
    override val syncType: Int get() = 5
    override fun bind(entity: AlgorithmData) {
        with(SyncHelper) { applyLocal(entity) }
    }
    /**
     * Being true makes syncFromServer answer a deleted server record from the existing row instead
     * of upserting the deletion.
     */
    override val isSynced: Boolean get() = true
    /**
     * Fourteen entries whose positions must stay aligned with the indices read in
     * applyServerFields and syncFromServer.
     */
    override fun toFieldList(entity: AlgorithmData): List<Any> {
        return listOf(
            version, entity.updated, entity.sid, entity.deleted,
            entity.caseId, entity.sessionId, entity.algorithm,entity.serialization,
            entity.remark,entity.created,entity.allowDelete,entity.importId,entity.tags,entity.notes)
    }
    override fun fromServerList(data: List<Any>) = with(SyncHelper) { syncFromServer(data) }
    override fun passThrough(value: KeyedValue<AlgorithmData>) = value
    override fun findById(id: String) = box.query {
        equal(AlgorithmDataInfo.sidProperty, id)
        equal(AlgorithmDataInfo.deletedProperty, false)
    }.findFirst()
    override fun toSyncResult(item: AlgorithmModel) = with(SyncHelper) { syncFromLocal(item) }

    fun findBySession(sessionId: String)
    = box.query { equal(AlgorithmDataInfo.sessionIdProperty, sessionId) }
        .find()

    /**
     * order with flag 1 is QueryBuilder.DESCENDING on created, so findFirst yields the newest
     * non-deleted record with allowDelete false for the case.
     */
    fun findLatestByCase(caseId: String)
    = box.query {
        equal(AlgorithmDataInfo.caseIdProperty, caseId)
        equal(AlgorithmDataInfo.allowDeleteProperty, false)
        equal(AlgorithmDataInfo.deletedProperty, false)
        order(AlgorithmDataInfo.createdProperty, 1)
    }.findFirst()

    /**
     * The newest update time of status-1 records with allowDelete true, whether or not they are
     * soft-deleted.
     */
    fun lastSyncedTimeBySession(sessionId: String) = max(box.query {
        // The surrounding max with 0L clamps the result to at least 0, so callers never get a
        // negative value from the property query.
        equal(AlgorithmDataInfo.sessionIdProperty, sessionId)
        equal(AlgorithmDataInfo.statusProperty, 1L)
        equal(AlgorithmDataInfo.allowDeleteProperty, true)
    }.property(AlgorithmDataInfo.updatedProperty).max(), 0L)
}
