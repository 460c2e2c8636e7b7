/*
 * Per-solve row state with id, time, penalty, content, tags and selection flags; the var fields
 * can change in place.
 */
package app.solve.detail

import android.text.SpannedString
import app.store2.ViewModelState
import java.util.Date

data class SolveItemModel(
    val id: String,
    var seconds: Long,
    var penalty: Int,
    var content: SpannedString,
    val comment: Boolean,
    val created: Date,
    val allowLongClick: Boolean,
    var tags: List<Pair<String, Int>>,
    var selected: Boolean,
    var init: Boolean
) : ViewModelState
