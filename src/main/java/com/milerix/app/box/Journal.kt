/*
 * ObjectBox entity pairing an integer date with a Long time.
 */
package com.milerix.app.box

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class Journal (
    @Id var id: Long = 0,
    var date: Int = 0,
    var time: Long = 0
)
