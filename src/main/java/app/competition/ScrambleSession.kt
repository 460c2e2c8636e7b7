/*
 * Runs the timer for a competition over a fixed list of scrambles, starting at the first one.
 * scrambleIndex advances on every saved or selected solve, and the next scramble, if there is one,
 * is emitted as SetScramble after the parent's mutations. Once the index passes the end, Reset
 * events are dropped. Each stop or penalty change is posted as a CompetitionTimeChanged event,
 * which ConfirmCompetitionPresenter merges into its own stream. Inspection length and whether
 * inspection runs come from preferences.
 */
package app.competition

import app.algorithm.dao.ScrambleModel
import app.chart.bar.SessionStatisticsKey
import app.chart.bar.StatisticsKey
import app.event.CompetitionTimeChanged
import app.event.Reset
import app.event.SetPenalty
import app.event.SetScramble
import app.event.Setting
import app.event.StopTimer
import app.flow.postEvent
import app.solve.input.BaseTimerModel
import app.solve.input.TimerPresenter
import app.storage.Prefs
import app.store2.Mutation
import app.store2.ViewAction
import com.milerix.app.box.Solve
import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableJust

/**
 * scrambles must not be empty, because scrambles.first() throws on an empty list.
 */
class ScrambleSession(
    sessionId: String,
    count: Int,
    val scrambles: List<String>,
    val item: String,
    private var scrambleIndex: Int = 0
) : TimerPresenter(
    sessionId,
    count,
    count,
    scrambles.first(),
    "",
    true,
    true,
    true
) {
    private var solveStore: StatisticsKey = SessionStatisticsKey(sessionId)

    override fun handleEvent(event: ViewAction): Observable<Mutation> {
        // After the last scramble, Reset yields no mutations, so the finished timer is not set up
        // for another solve.
        if (event == Reset && hasNoMoreScrambles()) {
            return Observable.empty()
        }
        return super.handleEvent(event)
    }

    override fun reduce(model: BaseTimerModel, mutation: Mutation): BaseTimerModel {
        super.reduce(model, mutation)
        when (mutation) {
            is StopTimer, is SetPenalty -> {
                // Posts the solve id, time and penalty read from model after the parent's reduce
                // has handled the mutation.
                postEvent(CompetitionTimeChanged(model.solveId, model.time, model.penalty))
            }
        }
        return model
    }

    fun getSolveLimit(): Int = Prefs.read(Setting.InspectionTimeDefaultSetting) as Int

    fun isOpenWatch2(): Boolean {
        // Items whose name contains "bf" never get inspection, whatever the preference says.
        return !item.contains("bf") && (Prefs.read(Setting.WcaInspectionDefaultSetting) as Boolean)
    }

    override val sessionStore: StatisticsKey get() {
        return solveStore
    }

    override fun selectSolve(keySolve: Solve): Observable<Mutation> {
        // With 3 scrambles, the first solve moves the index from 0 to 1 and scrambles[1] is set.
        // After the third solve the index is 3, and an empty scramble is set instead.
        scrambleIndex++
        return if (!hasNoMoreScrambles()) Observable.concat(
            super.selectSolve(
                keySolve
            ), ObservableJust(
                SetScramble(
                    ScrambleModel(
                        scrambles[scrambleIndex], ""
                    )
                )
            )
        ) else Observable.concat(
            super.selectSolve(
                keySolve
            ), ObservableJust(
                SetScramble(
                    ScrambleModel(
                        "", ""
                    )
                )
            )
        )
    }

    override fun runTimingStream(startTiming: Boolean): Observable<Mutation> {
        return super.runTimingStream(startTiming)
    }

    override fun saveSolve(): Observable<Mutation> {
        // Unlike selectSolve, when no scramble is left only the parent's mutations are emitted,
        // and no empty scramble is set.
        scrambleIndex++
        return if (!hasNoMoreScrambles()) Observable.concat(
            super.saveSolve(), ObservableJust(
                SetScramble(
                    ScrambleModel(
                        scrambles[scrambleIndex], ""
                    )
                )
            )
        ) else super.saveSolve()
    }

    /**
     * Competitions use their own inspection settings: the duration and whether inspection runs.
     */
    override fun inspectionTime(): Int = getSolveLimit()

    override fun isOpenWatch(): Boolean = isOpenWatch2()

    fun hasNoMoreScrambles(): Boolean {
        // True once the index reaches scrambles.size; with 5 scrambles, after 5 advances.
        return scrambleIndex >= scrambles.size
    }
}
