/*
 * Defines a persisted ObjectBox record for a note text with a description, a puzzle number and an
 * optional color. Its identity and version properties override VersionInfo and KeyedEntity
 * members.
 */
package com.milerix.app.box

import app.box.meta.KeyedEntity
import app.box.meta.VersionInfo
import app.migration.SessionManager
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * The puzzle field defaults to -1 and color to null until a caller sets them, so toString prints
 * an unset color as color=null.
 */
@Entity
data class AlgorithmNote(
    @Id override var id: Long = 0L,
    override var sid: String = "",
    var note: String = "",
    var description: String = "", // Note description
    var puzzle: Int = -1,
    var color: Int? = null,
    override var status: Int = if (SessionManager.instance.isPaid()) 0 else -2,
    override var updated: Long = System.currentTimeMillis(),
    override var deleted: Boolean = false,
) : VersionInfo, KeyedEntity {
    override fun toString(): String {
        return "AlgorithmNote(" +
                "id=$id, " +
                "sid=$sid, " +
                "note=$note, " +
                "description=$description, " +
                "puzzle=$puzzle, " +
                "color=$color, " +
                "status=$status, " +
                "updated=$updated, " +
                "deleted=$deleted" +
                ")"
    }
}
