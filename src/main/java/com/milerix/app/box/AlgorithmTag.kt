/*
 * ObjectBox entity for a named algorithm per puzzle, with a serialization string, an optional
 * color and the id, sid, deleted, status and updated fields required by KeyedEntity and
 * VersionInfo.
 */
package com.milerix.app.box

import app.box.meta.KeyedEntity
import app.box.meta.VersionInfo
import io.objectbox.annotation.Entity

@Entity
data class AlgorithmTag(
    override var id: Long = 0,

    override var sid: String = "",

    var puzzle: Int = 1,

    var name: String = "",

    var algorithm: String = "",

    var remark: String = "",

    var serialization: String = "",

    var color: Int? = null,

    override var deleted: Boolean = false,

    override var status: Int = 0,

    override var updated: Long = System.currentTimeMillis(),

    var created: Long = System.currentTimeMillis()
) : KeyedEntity, VersionInfo {
    /**
     * Lists every constructor property in declaration order; a null color prints as "color=null".
     */
    override fun toString(): String =
        "AlgorithmTag(id=$id, sid=$sid, puzzle=$puzzle, name=$name, " +
                "algorithm=$algorithm, remark=$remark, serialization=$serialization, " +
                "color=$color, deleted=$deleted, status=$status, updated=$updated, created=$created)"
}
