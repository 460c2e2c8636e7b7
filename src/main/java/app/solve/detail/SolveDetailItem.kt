package app.solve.detail

import android.text.SpannedString
import app.event.SolveCount
import app.flow.data.SolveOrigin
import app.storage.config.app.AppIdProvider
import app.store2.ViewModelState

/**
 * Detail state for one solve. Only remark can change, and appId defaults to the provider's value.
 */
internal class SolveDetailItem(
        val timestamp: Long,
        val puzzle: Int,
        val solution: String,
        val scramble: String,
        val origin: SolveOrigin,
        val content: SpannedString,
        val count: SolveCount,
        var remark: String,
        reserved: Long,
        reservedCount: Int,
        val appId : String = AppIdProvider.get()
) : ViewModelState
