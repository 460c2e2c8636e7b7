/*
 * ObjectBox entity for a session that other code can also handle as a KeyedEntity and a
 * VersionEntity. The key is sid under another name, and the version methods only read or write
 * deleted, updated and status. Defaults are worked out when an object is built with them: created
 * and updated take the current time, and status depends on whether an account is signed in at that
 * moment.
 */
package com.milerix.app.box

import app.migration.SessionManager
import app.box.meta.KeyedEntity
import app.box.meta.VersionEntity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
open class Session(
    @Id
    override var id: Long = 0,
    override var sid: String = "",
    var title: String = "",
    var remark: String = "",
    var puzzle: Int = 1,
    var trainingType: Int = 1,
    var algorithmSessionId: String = "",
    var created: Long = System.currentTimeMillis(),
    val sort: Int = 0,
    var playground: Boolean = true,
    var platform: Int = 0,
    override var deleted: Boolean = false,
    override var updated: Long = System.currentTimeMillis(),
    // 0 when an account is signed in, -2 otherwise
    override var status: Int = if (SessionManager.isLoggedIn()) 0 else -2,
    var extra: String = "",
    var competitions: List<String> = listOf(),
): KeyedEntity, VersionEntity {
    /**
     * Exposes sid as the KeyedEntity key, so key and sid always hold the same value.
     */
    override var key: String
        get() = sid
        set(value) {
            sid = value
        }

    override fun updatedAt(): Long {
        return updated
    }

    override fun isDeleted(): Boolean {
        return deleted
    }

    /**
     * This only sets the flag and leaves updated alone, so a caller that needs a fresh timestamp
     * must also call markUpdated.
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
