/*
 * ObjectBox entity for a named color template per puzzle, holding its serialization string and
 * implementing KeyedEntity and VersionEntity through the id, sid, deleted, updated and status
 * overrides.
 */
package com.milerix.app.box

import app.box.meta.KeyedEntity
import app.box.meta.VersionEntity
import app.migration.SessionManager
import io.objectbox.annotation.Entity

/**
 * When status is not passed, its default calls SessionManager.instance.isPaid() at construction
 * and yields 0 for paid or -2 otherwise, so that singleton must be usable first.
 */
@Entity
data class ColorTemplate(
    override var id: Long = 0,
    override var sid: String = "",
    var puzzle: Int = 1,
    override var deleted: Boolean = false,
    var name: String = "",
    var templateDescription: String = "",
    var serialization: String = "",
    var created: Long = System.currentTimeMillis(),
    override var updated: Long = System.currentTimeMillis(),
    override var status: Int = if (SessionManager.instance.isPaid()) 0
                               else -2
) : KeyedEntity, VersionEntity {
    /**
     * Prints all ten constructor properties in declaration order.
     */
    override fun toString(): String =
        "ColorTemplate(id=$id, sid=$sid, puzzle=$puzzle, " +
                "deleted=$deleted, name=$name, templateDescription=$templateDescription, " +
                "serialization=$serialization, created=$created, updated=$updated, status=$status)"
}
