/*
 * ObjectBox entity holding one scramble string with its type, eigenvalues and remark, which stays
 * read-only after construction.
 */
package com.milerix.app.box

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class Scramble(
    @Id
    var id: Long = 0,
    var scramble: String = "",
    var type: Int = 1,
    var eigenvalues: String = "",
    val remark: String = ""
)
