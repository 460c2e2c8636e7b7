/*
 * Records a like from one string key to another, with content, as an ObjectBox entity. It carries
 * the VersionEntity fields updated, status and deleted.
 */
package com.milerix.app.box

import app.box.meta.KeyedEntity
import app.box.meta.VersionEntity
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * type and likeStatus both default to 1, while status starts at 0.
 */
@Entity
data class LikeAction(
    @Id override var id: Long = 0,
    override var sid: String = "",
    var from: String = "",
    var to: String = "",
    var content: String = "",
    var type: Int = 1,
    override var deleted: Boolean = false,

    override var updated: Long = System.currentTimeMillis(),
    override var status: Int = 0,

    var likeStatus: Int = 1
) : KeyedEntity, VersionEntity{



    /**
     * Deletion is read from the deleted flag alone, never from likeStatus.
     */
    override fun isDeleted() = deleted

}
