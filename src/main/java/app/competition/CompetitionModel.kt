/*
 * Holds one competition run's state: its scrambles, the solve times so far, their summary, a count
 * and whether it is finished.
 */
package app.competition

import app.solve.model.SolveTime
import app.solve.model.TimeSummary
import app.store2.ViewModelState

data class CompetitionModel(
    val competitionId: String,
    val item: String,
    @JvmField
    val scrambles: List<String>,
    @JvmField
    var times: List<SolveTime>,
    var result: TimeSummary,
    val count: Int,
    @JvmField
    var finish: Boolean = false
) : ViewModelState
