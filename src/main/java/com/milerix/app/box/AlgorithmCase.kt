/*
 * Stores one algorithm case as an ObjectBox row. It exposes its sid and updated fields through
 * KeyedEntity and VersionInfo, so generic code reads key and timestamp while the data stays in the
 * stored columns.
 */
package com.milerix.app.box

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

import app.migration.SessionManager
import app.box.meta.KeyedEntity
import app.box.meta.VersionInfo

/**
 * An id of 0 marks a new object, and ObjectBox assigns the id on put. status is 0 if
 * SessionManager.isPaid() is true at construction, otherwise -2.
 */
@Entity
data class AlgorithmCase(
    @Id
    override var id: Long = 0,
    override var sid: String = "",
    var sessionId: String = "",
    var groupId: String = "",
    var contentId: String = "",
    var isImport: Boolean = false,
    var importId: String = "",
    var serialization: String = "",
    var thumbnailType: Int = 0,
    var remark: String = "",
    var extra: String = "",
    var mark: String = "",
    var uniqueId: String = "",
    override var updated: Long = System.currentTimeMillis(),
    var allowDelete: Boolean = true,
    override var deleted: Boolean = false,
    var sort: Int = 0,
    override var status: Int = if (SessionManager.isPaid()) 0 else -2,
) : VersionInfo, KeyedEntity {

    /**
     * Backed by updated, so writing timestamp changes the stored column.
     */
    override var timestamp: Long
        get() = updated
        set(value) {
            updated = value
        }
    override var key: String
        get() = sid
        set(value) {
            sid = value
        }
}
