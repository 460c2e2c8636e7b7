/*
 * Keeps BriveRia records in step between the local ObjectBox store, the app's BriveRiaModel and
 * the server's positional rows. BriveRiaEntityInfo fills the SyncRepository contract mostly by
 * handing off to shared helpers for counting, listing by time and upserting. Data from the server
 * comes in through fromServerList or applyServerFields, and local model changes come in through
 * applyLocalFields. toFieldList writes the row that goes back out, so its positions must stay in
 * line with the indices that applyServerFields reads.
 */
package app.algorithm.dao

import app.box.meta.KeyedEntity
import app.box.meta.BriveRiaInfo
import app.box.meta.VersionEntity
import app.flow.asGsonLong
import app.flow.asGsonString
import app.glide.countActive
import app.glide.countNotDeleted
import app.glide.ensureValid
import app.glide.listActive
import app.glide.listInactive
import app.glide.saveData
import app.glide.upsertData
import app.glide.upsertList
import app.migration.SessionManager
import app.model.KeyedValue
import app.model.solve.BriveRiaModel
import app.remote.model.VersionedModel
import com.milerix.app.box.BriveRia
import io.objectbox.Box
import io.objectbox.kotlin.boxFor
import io.objectbox.kotlin.query

internal object BriveRiaEntityInfo : SyncRepository<BriveRia, BriveRiaModel> {
    private val updatedProp = BriveRiaInfo.updatedProperty
    private val statusProp = BriveRiaInfo.statusProperty
    private val sidProp = BriveRiaInfo.sidProperty
    override val syncProperty get() = updatedProp
    override fun newEntity() = BriveRia()
    override val sidProperty get() = sidProp
    override val count get() = countNotDeleted()
    override fun bind(data: BriveRia) = saveData(data)
    override fun findAfter(time: Long): List<BriveRia> = listActive(time)
    override val status get() = statusProp
    override fun toSyncResult(data: BriveRiaModel): KeyedValue<BriveRia> =
        upsertData(data)

    override fun findBefore(time: Long): List<BriveRia> = listInactive(time)
    /**
     * Checks the value with ensureValid and returns the same instance it was given, not a copy.
     */
    override fun passThrough(data: KeyedValue<BriveRia>): KeyedValue<BriveRia> {
        ensureValid(data)
        return data
    }

    override val isSynced: Boolean get() = true
    override val version: Int get() = 0
    override fun countSince(time: Long): Long = countActive(time)
    /**
     * The box is looked up from the current SessionManager store on every access rather than
     * cached, so it follows whichever store the session holds at that moment.
     */
    override val box: Box<BriveRia> get() = SessionManager.instance.store.boxFor()
    override fun applyServerFields(
        value: BriveRia,
        version: Int,
        stamp: Long,
        id: String,
        flushed: Boolean,
        data: List<Any>
    ) {
        // Reads the row positions that toFieldList writes: 4 name, 5 color, 6 remark, 7 created.
        // Positions 2 and 3 are ignored, because the updated time and the deleted flag come from
        // stamp and flushed.
        val tag = value as BriveRia
        tag.name = data[4].asGsonString()
        // toInt() keeps the low 32 bits and undoes the mask in toFieldList, so 4294901760 becomes -65536
        // again.
        tag.color = data[5].asGsonLong().toInt()
        tag.deleted = flushed
        tag.remark = data[6].asGsonString()
        tag.created = data[7].asGsonLong()
        tag.updated = stamp
        // Both applyServerFields and applyLocalFields set status to 1, so a record written by
        // either path ends up with the same status.
        tag.status = 1
    }

    override val syncType: Int get() = 3
    override fun fromServerList(data: List<Any>): KeyedValue<BriveRia> = upsertList(data)
    override fun applyLocalFields(value: BriveRia, data: BriveRiaModel) {
        val tag = value as BriveRia
        val src = data as BriveRiaModel
        tag.name = src.name
        tag.color = src.color.toInt()
        tag.remark = src.remark
        tag.deleted = src.deleted
        // created and updated are stored as epoch milliseconds, taken from the model's values
        // through toDate().time.
        tag.created = src.created.toDate().time
        tag.updated = src.updated.toDate().time
        tag.status = 1
    }

    override fun toFieldList(data: BriveRia): List<Any> {
        val tag = data as BriveRia
        // The row is read by position, so this order must match the indices applyServerFields reads.
        return listOf(
            0,
            tag.sid,
            tag.updated,
            tag.deleted,
            tag.name,
            // color is sent as an unsigned 32-bit value
            tag.color.toLong() and 0xFFFFFFFFL,
            tag.remark,
            tag.created
        )
    }

    /**
     * Finds a record by sid while skipping any that are marked deleted, so a deleted record gives
     * null even when its sid exists; if several match, findFirst returns just one.
     */
    override fun findById(id: String): BriveRia? {
        val query = box.query {
            equal(BriveRiaInfo.sidProperty, id)
            equal(BriveRiaInfo.deletedProperty, false)
        }
        return query.findFirst()
    }
}
