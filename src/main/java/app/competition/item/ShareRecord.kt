package app.competition.item

import app.solve.model.SolveTime
import app.solve.model.TimeSummary
import app.store2.ViewModelState

class ShareRecord(
        val id: String,
        val item: String,
        index: Int,
        var position: Int?,
        var solveTimes: List<Long>?

) : ViewModelState {
    /**
     * Stays null when `solveTimes` is null. Otherwise the times are decoded and summarised.
     */
    @JvmField
    var averageText = solveTimes?.run { TimeSummary(SolveTime.fromEncoded(solveTimes!!)) }

    /**
     * The competition id and the item, under the names the rows read them by.
     */
    val itemId: String
        get() = id

    @JvmField
    val itemName: String = item
}
