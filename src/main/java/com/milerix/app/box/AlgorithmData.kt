/*
 * Defines a persisted ObjectBox record for one algorithm, linked to a case and a session by string
 * identifiers. It carries the algorithm text, its serialization, a remark, an import identifier,
 * tags and notes. Identity and version fields override KeyedEntity and VersionEntity members, so
 * code working through those interfaces uses these properties directly.
 */
package com.milerix.app.box

import app.box.meta.KeyedEntity
import app.box.meta.VersionEntity
import app.migration.SessionManager
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * The updated and created defaults each call System.currentTimeMillis() separately, so a new
 * record may show them a millisecond apart. An id of 0 lets ObjectBox assign one on the first put.
 */
@Entity
data class AlgorithmData(
    @Id override var id: Long = 0L,
    override var sid: String = "",
    var caseId: String = "",
    var sessionId: String = "",
    var algorithm: String = "",
    var serialization: String = "",
    override var updated: Long = System.currentTimeMillis(),
    var created: Long = System.currentTimeMillis(),
    var remark: String = "",
    var allowDelete: Boolean = true,
    override var status: Int = if (SessionManager.instance.isPaid()) 0 else -2,
    override var deleted: Boolean = false,
    var importId: String = "",
    var tags: List<String> = listOf(),
    var notes: List<String> = listOf()
) : KeyedEntity, VersionEntity {
    /**
     * The tags and notes lists print through their own toString, for example tags=[a, b].
     */
    override fun toString(): String {
        return "AlgorithmData(" +
                "id=$id, " +
                "sid=$sid, " +
                "caseId=$caseId, " +
                "sessionId=$sessionId, " +
                "algorithm=$algorithm, " +
                "serialization=$serialization, " +
                "updated=$updated, " +
                "created=$created, " +
                "remark=$remark, " +
                "allowDelete=$allowDelete, " +
                "status=$status, " +
                "deleted=$deleted, " +
                "importId=$importId, " +
                "tags=$tags, " +
                "notes=$notes" +
                ")"
    }
}
