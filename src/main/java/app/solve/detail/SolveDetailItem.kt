package app.solve.detail

import android.text.SpannedString
import app.event.Duration
import app.algorithm.AlgorithmList
import app.storage.IdGenerator
import app.store2.ViewModelState

/**
 * Detail state for one solve. Only remark can change, and appId defaults to a new id, one per row.
 */
class SolveDetailItem(
        val id: Long,
        val puzzle: Int,
        val solution: String,
        val scramble: String,
        val origin: AlgorithmList,
        val content: SpannedString,
        val count: Duration,
        var remark: String,
        val time: Long,
        reservedCount: Int,
        val appId : String = IdGenerator.newId()
) : ViewModelState
