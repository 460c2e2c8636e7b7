/*
 * Mutable state for the puzzle screen: the shown case and its selected data, the parsed algorithm
 * with its step indexes and highlighted text, proficiency, and the current step index and status
 * code.
 */
package app.algorithmlist

import android.text.SpannableString
import android.text.SpannedString
import app.store2.ViewModelState
import app.algorithm.AlgorithmList

data class PuzzleModel(
    var id: String,
    @JvmField
    var selectedId: String,
    @JvmField
    var serialization: String,
    @JvmField
    var algorithm: AlgorithmList,
    var prefix: SpannableString,
    var suffix: SpannableString,
    var spanned: SpannedString,
    var steps: List<Int>,
    var proficiency: Int,
    @JvmField
    var remark: String,
    var index: Int = 0,
    var status: Int = 1
) : ViewModelState
