/*
 * Tag row state with id, name, an optional color that can be changed, and algorithm text.
 */
package app.algorithm.item

import android.text.SpannedString
import app.store2.ViewModelState

data class ItemTagModel(
    val id: String,
    val name: String,
    var color: Int?,
    val algorithm: SpannedString
) : ViewModelState
