/*
 * Defines a persisted ObjectBox record of per-case progress, remark, selection and favorite flag.
 * It links to a session and a set by string identifiers. The id, sid, status, deleted and updated
 * properties override VersionEntity and KeyedEntity members, so code typed against those
 * interfaces reads and writes these same fields.
 */
package com.milerix.app.box

import app.box.meta.KeyedEntity
import app.box.meta.VersionEntity
import app.migration.SessionManager
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * Each construction asks SessionManager.instance.isPaid() for the default status, which is 0 when
 * paid and -2 otherwise.
 */
@Entity
data class AlgorithmCaseStatus(
    @Id override var id: Long = 0L,
    override var sid: String = "",
    var sessionId: String = "",
    var setId: String = "",
    var progress: Int = 0,
    var remark: String = "",
    var selected: String = "",
    var favorite: Boolean = false,
    override var status: Int = if (SessionManager.instance.isPaid()) 0 else -2,
    override var deleted: Boolean = false,
    override var updated: Long = System.currentTimeMillis(),
    var created: Long = System.currentTimeMillis(),
) : VersionEntity, KeyedEntity {
    /**
     * Strings print unquoted, so an empty field shows as remark= with nothing after it.
     */
    override fun toString(): String {
        return "AlgorithmCaseStatus(" +
                "id=$id, " +
                "sid=$sid, " +
                "sessionId=$sessionId, " +
                "setId=$setId, " +
                "progress=$progress, " +
                "remark=$remark, " +
                "selected=$selected, " +
                "favorite=$favorite, " +
                "status=$status, " +
                "deleted=$deleted, " +
                "updated=$updated, " +
                "created=$created" +
                ")"
    }
}
