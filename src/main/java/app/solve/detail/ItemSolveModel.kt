package app.solve.detail

import android.text.SpannedString
import app.store2.ViewModelState
import java.util.Date

/**
 * The var fields are updated in place by reducers; id and created never change.
 */
data class ItemSolveModel(
    val id: String,
    var seconds: Long,
    var penalty: Int,
    var content: SpannedString,
    val comment: Boolean,
    val created: Date,
    val allowLongClick: Boolean,
    var tags: List<Pair<String, Int>>,
    var isSelected: Boolean,
    var isInit: Boolean
) : ViewModelState
