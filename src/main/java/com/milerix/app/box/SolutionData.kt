package com.milerix.app.box

import app.box.meta.KeyedEntity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class SolutionData(
    @Id
    var id: Long = 0,
    override var sid: String = "",
    var note: String = "",
    val description: String = "",
    var puzzle: Int = 1,
    val color: Int? = null,
    var sort: Int? = null,
    var available: Boolean = true,
    val updated: Long = System.currentTimeMillis(),
    val created: Long = System.currentTimeMillis(),
): KeyedEntity {
    /**
     * Key reads and writes sid, so setting key changes the value persisted for sid.
     */
    override var key: String
        get() = sid
        set(value) {
            sid = value
        }
}
