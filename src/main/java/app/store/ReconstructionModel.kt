/*
 * Mutable replay state: the parsed algorithm, its highlighted text, step positions, the current
 * index (starting at 0) and the status (starting at 1).
 */
package app.store

import android.text.SpannedString
import app.algorithm.AlgorithmList
import app.store2.ViewModelState

data class ReconstructionModel(
    var serialization: String,
    var algorithm: AlgorithmList,
    var spanned: SpannedString,
    var steps: List<Int>,
    var index: Int = 0,
    var status: Int = 1
) : ViewModelState
