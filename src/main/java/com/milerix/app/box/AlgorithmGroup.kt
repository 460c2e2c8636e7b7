/*
 * Defines a persisted ObjectBox record for a named, sortable algorithm group within a session,
 * pointing to content through contentId. Its identity and version properties override VersionInfo
 * and KeyedEntity members. It keeps only an updated timestamp and has no creation time.
 */
package com.milerix.app.box

import app.box.meta.KeyedEntity
import app.box.meta.VersionInfo
import app.migration.SessionManager
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * The status default is read from SessionManager.instance.isPaid() once per construction: 0 when
 * paid, -2 otherwise. Objects that already exist keep their value.
 */
@Entity
data class AlgorithmGroup(
    @Id override var id: Long = 0L,
    override var sid: String = "",
    var sessionId: String = "",
    var name: String = "",
    var contentId: String = "",
    var remark: String = "",
    override var deleted: Boolean = false,
    var sort: Int = 0,
    override var status: Int = if (SessionManager.instance.isPaid()) 0 else -2,
    override var updated: Long = System.currentTimeMillis(),
) : VersionInfo, KeyedEntity {
    override fun toString(): String {
        return "AlgorithmGroup(" +
                "id=$id, " +
                "sid=$sid, " +
                "sessionId=$sessionId, " +
                "name=$name, " +
                "contentId=$contentId, " +
                "remark=$remark, " +
                "deleted=$deleted, " +
                "sort=$sort, " +
                "status=$status, " +
                "updated=$updated" +
                ")"
    }
}
