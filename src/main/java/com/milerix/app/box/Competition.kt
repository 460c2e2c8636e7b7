/*
 * Stores one competition as an ObjectBox entity, found by its local id and by the sid that
 * KeyedEntity requires. It holds one nullable Int per puzzle event, so an event can be left unset,
 * plus a free-text data string.
 */
package com.milerix.app.box

import app.box.meta.KeyedEntity
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * An id of 0 marks a new object, and ObjectBox assigns the real id on the first put.
 */
@Entity
data class Competition(
    @Id var id: Long = 0,

    override var sid: String = "",
    val number: Int = 0,
    val title: String = "",

    var cube2: Int? = null,
    var cube3: Int? = null,
    var cube4: Int? = null,
    var cube5: Int? = null,
    var cube6: Int? = null,
    var cube7: Int? = null,
    var bf3: Int? = null,
    var fm3: Int? = null,
    var oh3: Int? = null,
    var clock: Int? = null,
    val skewb: Int? = null,
    var megaminx: Int? = null,
    var beltadex: Int? = null,
    var sq1: Int? = null,
    var bf4: Int? = null,
    var bf5: Int? = null,
    var mbf3: Int? = null,

    var data: String = ""
) : KeyedEntity {

}
