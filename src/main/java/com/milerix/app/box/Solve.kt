package com.milerix.app.box

import app.migration.SessionManager
import app.box.meta.KeyedEntity
import app.box.meta.VersionEntity
import app.model2.Selectable

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * As a data class, equals and copy cover every constructor field, including id and sid
 * and deleted.
 */
@Entity
data class Solve(
    @Id
    override var id: Long = 0,
    override var sid: String = "",
    var sessionId: String = "",
    var scramble: String = "",
    var time: Long = 0,
    var created: Long = System.currentTimeMillis(),
    var remark: String = "",
    var penalty: Int = 0,
    var source: Int = 0,
    var tags: List<String> = listOf(),
    var locationTag: String = "",
    var algorithmCaseId: String = "",
    override var deleted: Boolean = false,
    override var updated: Long = System.currentTimeMillis(),
    // 0 when an account is signed in, -2 otherwise
    override var status: Int = if (SessionManager.isLoggedIn()) 0 else -2,
    var isArchive: Boolean = false,
    var extra: String = "",
    var addJournal: Int = -1,
    var solutions: String = "",
    ): KeyedEntity, VersionEntity, Selectable {
    /**
     * Key is a view of sid, so setting it replaces sid.
     */
    override var key: String
        get() = sid
        set(value) {
            sid = value
        }

    // Both VersionInfo and Selectable declare isSynced; the version record's one is used.
    override var isSynced: Boolean
        get() = super<VersionEntity>.isSynced
        set(value) {
            super<VersionEntity>.isSynced = value
        }

    override fun updatedAt(): Long {
        return updated
    }

    override fun isDeleted(): Boolean {
        return deleted
    }

    /**
     * This soft delete only flips the flag and leaves the record stored.
     */
    override fun markDeleted(deleted: Boolean) {
        this.deleted = deleted
    }

    override fun markUpdated(updated: Long) {
        this.updated = updated
    }

    override fun changeStatus(status: Int) {
        this.status = status
    }
}
