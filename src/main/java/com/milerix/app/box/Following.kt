/*
 * Persists a relation between the from and to strings as an ObjectBox entity. VersionEntity adds
 * an updated timestamp, a status and a deleted flag.
 */
package com.milerix.app.box

import app.box.meta.KeyedEntity
import app.box.meta.VersionEntity
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * updated defaults to the creation time in epoch milliseconds.
 */
@Entity
data class Following(
    @Id override var id: Long = 0,
    override var sid: String = "",
    var from: String = "",
    var to: String = "",
    var value: Boolean = false,
    var type: Int = 0,
    override var updated: Long = System.currentTimeMillis(),
    override var status: Int = 0,
    override var deleted: Boolean = false
    ) : KeyedEntity, VersionEntity{




    /**
     * Answers VersionEntity's deletion check from the deleted field only, not from value.
     */
    override fun isDeleted() = deleted

}
