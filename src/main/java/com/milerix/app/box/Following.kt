package com.milerix.app.box

import app.box.meta.KeyedEntity
import app.box.meta.VersionEntity
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * updated defaults to the creation time in milliseconds, so a new instance already carries a
 * version timestamp.
 */
@Entity
data class Following(
    @Id private var id: Long = 0,
    private var sid: String = "",
    var from: String = "",
    var to: String = "",
    var value: Boolean = false,
    var type: Int = 0,
    private var updated: Long = System.currentTimeMillis(),
    private var status: Int = 0,
    private var deleted: Boolean = false
    ) : KeyedEntity, VersionEntity{

    override fun getKey() = sid
    override fun setKey(key: String) { this.sid = key }

    override fun getId() = id
    /**
     * getId overrides an interface method but setId does not, because id itself stays private.
     */
    fun setId(id: Long) { this.id = id }

    override fun getUpdated() = updated
    override fun setUpdated(updated: Long) { this.updated = updated }

    override fun isDeleted() = deleted
    override fun setDeleted(deleted: Boolean) { this.deleted = deleted }

    override fun getStatus() = status
    override fun setStatus(status: Int) { this.status = status }
}
