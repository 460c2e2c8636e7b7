/*
 * ObjectBox entity that keeps a sync record's raw data string with its type, version, sid key and
 * update time.
 */
package com.milerix.app.box

import app.box.meta.KeyedEntity
import io.objectbox.annotation.Entity

@Entity
data class UnknownSyncData(
    var id: Long = 0L,
    override var sid: String = "",
    var type: Int = 0,
    var version: Int = 0,
    var data: String = "",
    var updated: Long = System.currentTimeMillis()
) : KeyedEntity
