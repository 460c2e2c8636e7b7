/*
 * A sync repository for color templates that converts ColorTemplate rows to and from a positional
 * field list and ColorTemplateModel. Counting, listing by timestamp, saving, upserting and
 * validation are delegated to shared helpers, with this object supplying the box, the properties
 * and the field mappings. Both fill paths set status to 1.
 */
package app.algorithm.dao

import app.box.meta.ColorTemplate_
import app.flow.asGsonInt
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
import app.model.KeyedValue
import app.puzzle.model.ColorTemplateModel
import app.migration.SessionManager
import com.milerix.app.box.ColorTemplate
import io.objectbox.Property
import io.objectbox.kotlin.boxFor

object ColorTemplateInfo : SyncRepository<ColorTemplate, ColorTemplateModel> {
    override val syncProperty: Property<ColorTemplate> = ColorTemplate_.updated
    override val status: Property<ColorTemplate> = ColorTemplate_.status
    override val sidProperty: Property<ColorTemplate> = ColorTemplate_.sid

    override fun newEntity() = ColorTemplate()
    /**
     * A getter, so the count is recomputed on every read.
     */
    override val count: Long get() = countNotDeleted()
    override fun bind(data: ColorTemplate) {
        saveData(data)
    }

    override fun findAfter(ts: Long) = listActive(ts)

    override fun toSyncResult(data: ColorTemplateModel) = upsertData(data)

    override fun findBefore(ts: Long) = listInactive(ts)

    /**
     * Returns the very object it received, after ensureValid has run on it.
     */
    override fun passThrough(data: KeyedValue<ColorTemplate>): KeyedValue<ColorTemplate> {
        ensureValid(data)
        return data
    }

    override fun countSince(ts: Long) = countActive(ts)
    /**
     * A getter, so the current store is looked up on each access.
     */
    override val box get() = SessionManager.instance.store.boxFor<ColorTemplate>()

    override fun applyServerFields(
        value: ColorTemplate,
        dataVersion: Int,
        ts: Long,
        id: String,
        synced: Boolean,
        data: List<Any>
    ) {
        // timestamp and isSynced come from the ts and synced arguments; only indexes 4 to 8 of
        // data are read.
        value.apply {
            isSynced = synced
            timestamp = ts
            // Indexes follow toFieldList: 0 version, 1 timestamp, 2 key, 3 isSynced, 4 name, 5 puzzle, 6
            // templateDescription, 7 serialization, 8 created. The two must change together.
            created = data[8].asGsonLong()
            status = 1

            name = data[4].asGsonString()
            puzzle = data[5].asGsonInt()
            templateDescription = data[6].asGsonString()
            serialization = data[7].asGsonString()
        }
    }

    override fun fromServerList(data: List<Any>) = upsertList(data)

    /**
     * Dates pass through toDate().time into the Long fields; timestamp takes the model's updated
     * time and created takes its created time.
     */
    override fun applyLocalFields(value: ColorTemplate, data: ColorTemplateModel) {
        value.name = data.name
        value.isSynced = data.deleted
        value.puzzle = data.puzzle
        value.templateDescription = data.templateDescription
        value.serialization = data.serialization
        value.timestamp = data.updated.toDate().time
        value.created = data.created.toDate().time
        value.status = 1
    }

    /**
     * Nine entries, indexes 0 to 8, with version (0) first; applyServerFields reads them back by
     * position.
     */
    override fun toFieldList(data: ColorTemplate) = mutableListOf<Any>(
        version, data.timestamp, data.key, data.isSynced, data.name,
        data.puzzle, data.templateDescription, data.serialization, data.created
    )

    /**
     * Written first by toFieldList as the format version of the list.
     */
    override val version: Int
        get() = 0
    override val isSynced: Boolean
        get() = true
    /**
     * AlgorithmCaseStatusInfo returns 4 here, so the two DAOs report different sync types.
     */
    override val syncType: Int
        get() = 2


    /**
     * Skips rows marked deleted; if several rows share the sid, findFirst yields one of them.
     */
    override fun findById(id: String): ColorTemplate? {
        val queryBuilder = box.query().equal(
            ColorTemplate_.sid, id
        ).equal(ColorTemplate_.deleted, false)
        return queryBuilder.build().findFirst()
    }
}
