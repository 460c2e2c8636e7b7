/*
 * Refreshes the owner's result text when a times list arrives. Once the list is as long as the
 * scramble list, an average line is added; otherwise only the summary shows.
 */
package app.competition

import app.migration.SessionManager
import com.milerix.app.ui.competition.CompetitionActivity
import app.solve.model.SolveTime

class ResultTextUpdater(private val owner: CompetitionActivity) : (List<SolveTime>) -> Unit {

    override fun invoke(it: List<SolveTime>) {
        if (it.size == owner.presenter.currentModel.scrambles.size) {
            // A negative mean is shown as DNF rather than as a formatted time.
            val avgStr = if (owner.presenter.currentModel.result.mean < 0) {
                "DNF"
            } else {
                SessionManager.instance.timerSetting.format(owner.presenter.currentModel.result.mean)
            }
            owner.resultTextView.text = "${owner.presenter.currentModel.result}\navg: $avgStr"
        } else {
            owner.resultTextView.text = owner.presenter.currentModel.result.toString()
        }
    }
}
