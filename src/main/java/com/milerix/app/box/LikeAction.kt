package com.milerix.app.box

import app.box.meta.KeyedEntity
import app.box.meta.VersionEntity
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * type and likeStatus default to 1 rather than 0. updated defaults to the creation time in
 * milliseconds.
 */
@Entity
data class LikeAction(
    @Id private var id: Long = 0,
    private var sid: String = "",
    var from: String = "",
    var to: String = "",
    var content: String = "",
    var type: Int = 1,
    private var deleted: Boolean = false,

    private var updated: Long = System.currentTimeMillis(),
    private var status: Int = 0,

    var likeStatus: Int = 1
) : KeyedEntity, VersionEntity{
    override fun getKey() = sid
    override fun setKey(key: String) { this.sid = key }

    override fun getId() = id
    /**
     * setId is not an override, because id stays private behind the interface getter.
     */
    fun setId(id: Long) { this.id = id }

    override fun getUpdated() = updated
    override fun setUpdated(updated: Long) { this.updated = updated }

    override fun isDeleted() = deleted
    override fun setDeleted(deleted: Boolean) { this.deleted = deleted }

    override fun getStatus() = status
    override fun setStatus(status: Int) { this.status = status }
}
