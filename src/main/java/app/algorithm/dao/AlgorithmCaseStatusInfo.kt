/*
 * Keeps algorithm case status rows in the ObjectBox store and converts them to and from two sync
 * forms: a positional field list and CaseStatusModel. fromServerList, toSyncResult and bind pass
 * the work to SyncDao.SyncHelper, while applyServerFields and applyLocalFields fill one entity
 * from a list or from a model. Both fill paths set status to 1, and lastSyncedTimeBySession counts
 * only rows with that status. findBySession and findById are plain queries on sessionId and sid.
 */
package app.algorithm.dao

import app.box.meta.AlgorithmCaseStatus_
import app.flow.asGsonInt
import app.flow.asGsonLong
import app.flow.asGsonString
import app.model.KeyedValue
import app.puzzle.model.CaseStatusModel
import app.migration.SessionManager
import com.milerix.app.box.AlgorithmCaseStatus
import io.objectbox.Property
import io.objectbox.kotlin.boxFor

/**
 * Sync DAO for algorithm case status. The positional list from toFieldList is the wire format, so
 * applyServerFields must read the same indexes toFieldList writes.
 */
object AlgorithmCaseStatusInfo: SyncDao<AlgorithmCaseStatus, CaseStatusModel> {
    override val sidProperty: Property<AlgorithmCaseStatus> = AlgorithmCaseStatus_.sid
    override fun newEntity() = AlgorithmCaseStatus()
    /**
     * Declared as a getter, so each access asks SessionManager.instance for its current store
     * instead of holding one box.
     */
    override val box get() = SessionManager.instance.store.boxFor<AlgorithmCaseStatus>()
    /**
     * Goes first into every list that toFieldList builds.
     */
    override val version: Int get() = 3
    override val isSynced: Boolean get() = true
    override val syncType: Int get() = 4
    /**
     * timestamp and isSynced come from the ts and synced arguments, not from indexes 1 and 3 of
     * data.
     */
    override fun applyServerFields(
        value: AlgorithmCaseStatus,
        dataVersion: Int,
        ts: Long,
        id: String,
        synced: Boolean,
        data: List<Any>
    ) {
        value.apply {
            // Indexes 4..9 follow toFieldList: 0 version, 1 timestamp, 2 key, 3 isSynced, then sessionId,
            // setId, progress, remark, selected, created. Moving a field in toFieldList means changing
            // it here too.
            sessionId = data[4].asGsonString()
            isSynced = synced
            setId = data[5].asGsonString()
            progress = data[6].asGsonInt()
            remark = data[7].asGsonString()
            selected = data[8].asGsonString()
            created = data[9].asGsonLong()
            timestamp = ts
            // Every filled row is stored with status 1.
            status = 1
        }
    }

    override fun applyLocalFields(value: AlgorithmCaseStatus, data: CaseStatusModel) {
        value.apply {
            sessionId = data.session_id
            setId = data.set_id
            progress = data.progress
            remark = data.remark
            selected = data.selected
            favorite = data.favorite
            created = data.created.toDate().time
            timestamp = data.updated.toDate().time
            isSynced = data.deleted
            status = 1
        }
    }


    override fun toFieldList(data: AlgorithmCaseStatus) = mutableListOf<Any>(
        version, data.timestamp, data.key, data.isSynced, data.sessionId,
        data.setId, data.progress, data.remark, data.selected, data.created
    )

    override fun passThrough(data: KeyedValue<AlgorithmCaseStatus>) = data

    override fun bind(entity: AlgorithmCaseStatus) = with(SyncDao.SyncHelper) { applyLocal(entity) }
    /**
     * Same call as bind, with no extra step.
     */
    fun prepareForPut(entity: AlgorithmCaseStatus) = bind(entity)
    override fun fromServerList(data: List<Any>) = with(SyncDao.SyncHelper) { syncFromServer(data) }
    override fun toSyncResult(item: CaseStatusModel) = with(SyncDao.SyncHelper) { syncFromLocal(item) }

    /**
     * No status or deleted filter: every row with that sessionId is returned, or an empty list
     * when none exists.
     */
    fun findBySession(sessionId: String): MutableList<AlgorithmCaseStatus> {
        val queryBuilder = box.query().equal(AlgorithmCaseStatus_.sessionId, sessionId)
        return queryBuilder.build().find()
    }

    fun lastSyncedTimeBySession(sessionId: String): Long {
        // Example: status-1 rows with update times 1200 and 1700 give 1700.
        val queryBuilder = box.query().equal(
            AlgorithmCaseStatus_.sessionId,
            sessionId
        ).equal(
            AlgorithmCaseStatus_.status, 1L
        )
        // The newest update time of rows with status 1; the result is never below 0.
        return maxOf(
            queryBuilder.build().property(AlgorithmCaseStatus_.updatedProperty).max(),
            0L
        )
    }

    /**
     * Rows marked deleted are skipped; when several live rows share the sid, findFirst returns
     * just one of them.
     */
    override fun findById(id: String): AlgorithmCaseStatus? {
        val queryBuilder = box.query().equal(
            AlgorithmCaseStatus_.sid, id
        ).equal(AlgorithmCaseStatus_.deleted, false)
        return queryBuilder.build().findFirst()
    }
}
