/*
 * ObjectBox entity that stores one session record, identified by its string sid through
 * KeyedEntity, with owner, visibility, version and download fields plus string lists for keys,
 * tags and notes.
 */
package com.milerix.app.box

import app.box.meta.KeyedEntity
import io.objectbox.annotation.Entity

/**
 * Every parameter has a default, so the class can be built with no arguments; updated, created and
 * downloadTime each read the clock separately.
 */
@Entity
class AlgorithmSession(
    var id: Long = 0,
    override var sid: String = "",
    var userId: String = "",
    var puzzle: Int = 1,
    var name: String = "",
    var isShow: Boolean = true,
    var count: Int = 0,
    var isPublic: Boolean = true,
    var contentId: String = "",
    var remark: String = "",
    var keys: List<String> = emptyList(),

    var updated: Long = System.currentTimeMillis(),
    var created: Long = System.currentTimeMillis(),

    var version: String = "",
    var versionCode: Int = 0,
    var versionLog: String = "",
    var debugVersion: Int = 0,

    var downloadTime: Long = System.currentTimeMillis(),
    var status: Int = 0,
    var tags: List<String> = emptyList(),
    var notes: List<String> = emptyList()
) : KeyedEntity
