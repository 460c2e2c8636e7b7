/*
 * ObjectBox entity for a named record with a color and a free-text remark, keyed by id and sid for
 * sync. Both timestamps default to construction time. Status defaults to 0 when SessionManager
 * reports no login and to -2 otherwise, checked at each construction.
 */
package com.milerix.app.box

import app.migration.SessionManager
import app.box.meta.KeyedEntity
import app.box.meta.VersionEntity
import io.objectbox.annotation.Entity

@Entity
data class BriveRia(
    override var id: Long = 0,
    override var sid: String = "",
    var name: String = "",
    var color: Int = 0,
    var remark: String = "",
    var created: Long = System.currentTimeMillis(),
    override var updated: Long = System.currentTimeMillis(),
    override var status: Int = if (SessionManager.instance.isNotLoggedIn()) 0 else -2,
    override var deleted: Boolean = false
) : KeyedEntity, VersionEntity
