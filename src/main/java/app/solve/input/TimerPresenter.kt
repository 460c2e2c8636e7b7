/*
 * Turns timer view actions into mutations and folds them into a BaseTimerModel, driving a
 * press-and-release timer through inspection, timing, stopping and showing a finished solve.
 * handleEvent reads currentModel.timer.status to choose a stream. A Reset (press) records
 * startTime and sets pendingStop, and the following EmptyAction (release) starts inspection or
 * timing, or completes a stopped solve. Tick streams end through takeWhile checks on the status
 * that reduce writes into the model. transformMutations merges bus events for statistics
 * visibility, solve deletion and session clearing into the same flow, while saving and penalty
 * changes go through SaveSolve and PenaltyUpdateSolve.
 */
package app.solve.input

import android.text.SpannableStringBuilder
import android.text.SpannedString
import app.ads.AdManager
import app.algorithm.dao.SessionStore
import app.algorithm.dao.SolveStore
import app.chart.bar.ResultToStringFunction
import app.chart.bar.SessionStatistics
import app.chart.bar.SessionStatisticsKey
import app.chart.bar.SolveTime
import app.chart.bar.StatisticsKey
import app.chart.bar.StatsCache as StatisticsManager
import app.chart.bar.StringIdentityFunction
import app.event.PlainEventA
import app.event.DismissEvent
import app.event.DefaultSingletonD
import app.event.EmptyAction
import app.event.EnterTimer
import app.event.Reset2
import app.event.InitTimer
import app.event.InspectionDnf
import app.event.InspectionPlusTwo
import app.event.InspectionTick
import app.event.ManualSolve
import app.event.NoSessionSelected
import app.event.ResetEvent3
import app.event.ResetEvent
import app.event.Reset
import app.event.SessionCleared
import app.event.SessionLoaded
import app.event.SetDelay
import app.event.SetPenalty
import app.event.SetScramble
import app.event.SetStatisticsInfo
import app.event.ShowStatisticsChanged
import app.event.SolveCompleted
import app.event.EmptyEvent5
import app.event.SolvesDeleted
import app.event.StopTimer
import app.event.TimingStarted
import app.event.TimingTick
import app.event.UpdateSizeEvent
import app.flow.BaseEventController
import app.flow.applyHttpSchedulers
import app.flow.getStringRes
import app.flow.justObservable
import app.flow.postEvent
import app.flow.toObservable
import app.migration.SessionManager
import app.solve.sync.PenaltyUpdateSolve
import app.solve.sync.SaveSolve
import app.solve.sync.SolveIdsSync
import app.storage.FailedToast
import app.storage.IdGenerator
import app.store2.Mutation
import app.store2.ViewAction
import com.milerix.app.R
import com.milerix.app.box.Solve
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Subclasses must provide sessionStore; the constructor values are used only to seed initialModel.
 */
abstract class TimerPresenter(
    sessionId: String,
    puzzle: Int,
    trainingType: Int,
    scramble: String,
    eigenvalues: String,
    showScrambleLayout: Boolean,
    showScrambleImage: Boolean,
    showOperation: Boolean = SessionManager.instance.timerSetting.showOperation,
    showStatistics: Boolean = SessionManager.instance.timerSetting.useBold
) : BaseEventController<BaseTimerModel>() {

    /**
     * SessionLoaded overwrites its sessionId. UpdateSizeEvent and SessionLoaded both use it as the
     * key for loading and filtering StatsCache data.
     */
    abstract val sessionStore: StatisticsKey
    /**
     * Set on every Reset and cleared once the following EmptyAction passes the solve limit
     * check.
     */
    var armed = false
    /**
     * Wall-clock time of the last press in status 0, 1, 2, 3 or 6. runTimingStream subtracts it to
     * get the hold time. It is separate from model.timer.startTime, which marks the start of
     * timing.
     */
    var startTime: Long = 0
    /**
     * Set by Reset. EmptyAction is ignored unless this is set, so each press is acted on
     * by at most one release.
     */
    var pendingStop = false

    /**
     * Built once, so showOperation and showStatistics keep the defaults read from the timer
     * settings when the presenter was constructed.
     */
    val initialModel = BaseTimerModel(
        sessionId,
        puzzle,
        trainingType,
        scramble,
        eigenvalues,
        showScrambleLayout = showScrambleLayout,
        showScrambleImage = showScrambleImage,
        showStatistics = showStatistics,
        showOperation = showOperation
    )

    override fun defaultModel(): BaseTimerModel {
        return initialModel
    }

    // Timer status: 0 no solve, 1 inspection, 2 inspection +2, 3 inspection DNF,
    // 4 timing, 5 stopped, 6 showing a finished solve
    override fun handleEvent(
        event: ViewAction
    ): Observable<Mutation> {
        when {
            // Clears the timer with animStatus 3. tryEnterWatch pushes this action while the timer
            // is inspecting or timing.
            event == EnterTimer -> {
                return Observable.just(
                    InitTimer(3)
                )
            }

            // Passed straight to reduce, which restores the solve remembered in lastSolveId with
            // animStatus 0.
            event == Reset2 -> {
                return Observable.just(Reset2)
            }

            // Reset is the press. In status 4 it stops and saves. In statuses 1-3 and 0/6
            // it records startTime so the release can measure the hold time.
            event == Reset -> {
                armed = true
                pendingStop = true

                // When the scramble is invalid or the session is empty, nothing starts, and only
                // the empty-session case posts NoSessionSelected. Both cases, and a mode other
                // than 0, fall through to super.handleEvent.
                if (!hasInvalidScramble() && currentModel.sessionId.isNotEmpty()) {
                    val setting = SessionManager.instance.timerSetting
                    if (setting.mode == 0) {
                        when (currentModel.timer.status) {

                            1, 2, 3 -> {
                                // Recorded so the release can measure how long the button was held
                                // before runTimingStream lets timing begin.
                                startTime = System.currentTimeMillis()
                                return Observable.timer(setting.delayMillis, TimeUnit.MILLISECONDS)
                                    .filter(ExpiredCacheFilter(1, this@TimerPresenter))
                                    .map<Mutation>(ToggleTrueMapper)

                            }

                            4 -> {
                                // A press while timing stops the clock. saveSolve measures from
                                // model.timer.startTime, not from this presenter's startTime.
                                return saveSolve()
                            }

                            0, 6 -> {
                                startTime = System.currentTimeMillis()
                                // With the inspection watch off, the press only waits out the hold
                                // delay. With it on, the press emits nothing and the release
                                // starts the countdown instead.
                                if (!isOpenWatch()) {
                                    val watchEvents =
                                        Observable.merge<Any>(
                                            toObservable(DismissEvent::class.java),
                                            toObservable(PlainEventA::class.java)
                                        ).doOnNext(FlagResetConsumer<Any>(this@TimerPresenter))
                                    // A DismissEvent or PlainEventA ends this delay before it
                                    // fires, and nothing is emitted.
                                    return Observable.timer(setting.delayMillis, TimeUnit.MILLISECONDS)
                                        .filter(ExpiredCacheFilter(0, this@TimerPresenter))
                                        .takeUntil(watchEvents)
                                        .flatMap(StatusPairMapper, false, Int.MAX_VALUE)

                                } else {
                                    return Observable.empty()
                                }
                            }

                            else -> return Observable.empty()
                        }
                    }

                } else if (currentModel.sessionId.isEmpty()) {
                    postEvent(NoSessionSelected)
                }
            }

            // EmptyAction is the release that follows a Reset.
            event == EmptyAction -> {
                if (!pendingStop) return Observable.empty()
                // Cleared before the solve limit check, so a release refused by the limit needs a
                // new press before another release counts.
                pendingStop = false

                val status = currentModel.timer.status
                // at most 20000 solves per session
                if ((status == 0 || status == 6) && currentModel.count >= 20000) {
                    // The limit applies only when a new solve would start, from status 0 or 6. A
                    // count of 20000 is refused and 19999 passes. count comes from
                    // SetStatisticsInfo and is reset to 0 by SessionLoaded.
                    val displayMessage = String.format(getStringRes(R.string.solves_max), 20000)
                    postEvent(FailedToast(displayMessage))
                    return Observable.empty()
                }

                // Reached only after the limit check, so armed stays true when the release is
                // refused.
                armed = false

                val setting = SessionManager.instance.timerSetting
                if (setting.mode == 0) {

                    when (currentModel.timer.status) {
                        // A release during inspection starts timing only if the press was held for
                        // at least delayMillis; a shorter hold emits nothing.
                        1, 2, 3 -> return runTimingStream(false)

                        // The release that follows a stop moves the timer to status 6 through
                        // SolveCompleted and may show an interstitial ad.
                        5 -> {
                            System.currentTimeMillis()
                            AdManager.showInterstitialIfReady(1)
                            return Observable.just(SolveCompleted)

                        }
                        0, 6 -> {
                            if (!hasInvalidScramble()) {
                                // The value -1 fails the status >= 0 check in applySolve, so the
                                // timer is cleared while animStatus is kept.
                                val initTimer: Observable<Mutation> = Observable.just(InitTimer(-1))
                                // Clearing comes first, so the countdown or timing starts from an
                                // empty timer with penalty 0. With the watch on, inspection runs
                                // before any timing.
                                return Observable.concat(
                                    initTimer,
                                    if (isOpenWatch()) startCountdown() else runTimingStream(false)
                                )
                            } else {
                                return Observable.empty()
                            }
                        }

                        else -> return Observable.empty()
                    }
                }


            }

            // ResetEvent, DefaultSingletonD and ResetEvent3 set +2, DNF and no penalty. Each one
            // acts only on a finished solve shown in status 6 whose penalty differs from the one
            // requested.
            event == ResetEvent -> {
                return addTwoPenalty()

            }

            event == DefaultSingletonD -> {
                return setDnfPenalty()

            }

            event == ResetEvent3 -> {
                return setNormalPenalty()

            }

            event == UpdateSizeEvent -> {
                StatisticsManager.load(sessionStore)
                // The cached statistics, or a placeholder keyed by an empty sessionId, are emitted
                // ahead of later updates. The filter drops the placeholder and any statistics for
                // other keys.
                return StatisticsManager.statistics
                    .startWith(
                        StatisticsManager.statsByKey[sessionStore]
                            ?: SessionStatistics(SessionStatisticsKey(""))
                    )
                    .filter { it.key.sessionId.isNotEmpty() && it.key == sessionStore }
                    .map(StatisticsInfoMapper)

            }


            event is SessionLoaded -> {
                // Only a change of session resets anything. Loading the same session again falls
                // through to super.handleEvent.
                if (currentModel.sessionId != event.session?.sid) {
                    // sessionStore must carry the new id before load and the statsByKey lookup,
                    // because both are keyed by it.
                    sessionStore.sessionId = event.session?.sid.orEmpty()

                    StatisticsManager.load(sessionStore)
                    val statsEvent: Observable<Mutation> =
                        StatisticsManager.statsByKey[sessionStore]
                            ?.let {
                                Observable.just<Mutation>(SetStatisticsInfo(it))
                            }
                            ?: Observable.empty()

                    // Order matters. SessionLoaded resets count and the session fields, then
                    // InitTimer(3) clears the timer, and only after that can cached statistics set
                    // count again.
                    return Observable.concat(
                        Observable.just(event),
                        Observable.just(InitTimer(3)),
                        statsEvent
                    )
                }
            }


            // EmptyEvent5 deletes the displayed solve, and only while it is shown as finished.
            event == EmptyEvent5 -> {
                val solveId = currentModel.solveId
                val status = currentModel.timer.status
                return if (solveId.isNotEmpty() && status == 6) {
                    SolveIdsSync(currentModel.sessionId, listOf(solveId))
                        .observable()
                        .map<Mutation>(ResultListMapper)
                } else {
                    Observable.empty()
                }

            }

            event is ManualSolve -> {
                return selectSolve(event.solve)
            }
        }
        // Events not handled above go to the base controller, and so do handled branches that end
        // without returning.
        return super.handleEvent(event)
    }

    override fun transformMutations(mutation: Observable<Mutation>): Observable<Mutation> {
        // Only a visibility value that differs from the model passes, and the event itself is the
        // mutation that reduce applies.
        val statistics = toObservable(ShowStatisticsChanged::class.java)
            .filter { it.show != currentModel.showStatistics }
        // A deletion clears the timer only when the shown solve is among the deleted ids.
        val deleted = toObservable(SolvesDeleted::class.java)
            .filter { it.solves.contains(currentModel.solveId) }
            .map(SolveDeletedMapper)
        // Clearing the current session clears the timer; clearing any other session is ignored.
        val clear = toObservable(SessionCleared::class.java)
            .filter { it.sessionId == currentModel.sessionId }
            .map(SolveEditedMapper)
        // The bus streams join the mutations that come from actions, so reduce receives both
        // through one flow.
        return Observable.merge<Mutation>(mutation, statistics, deleted, clear)
    }


    /**
     * The hold is measured as now minus startTime at call time. With a 500 ms delay, a 300 ms hold
     * emits nothing, and a 600 ms hold emits TimingStarted followed by ticks. The first tick comes
     * 9 ms after subscription, and takeWhile ends the ticks once status leaves 4, for example when
     * StopTimer sets it to 5.
     */
    open fun runTimingStream(force: Boolean): Observable<Mutation> {

        // Marks the start of timing
        val start: Observable<Mutation> = Observable.just(TimingStarted)

        // A tick every 9 ms while the timer is timing
        val timing: Observable<Mutation> = Observable.interval(9, 9, TimeUnit.MILLISECONDS)
            .map(TickMapper)
            .takeWhile { currentModel.timer.status == 4 }

        // Unless forced, start only once the hold delay has passed
        return justObservable(System.currentTimeMillis() - startTime)
            .filter(TimeElapsedFilter(force))
            .flatMap(ConcatMapper(start, timing), false, Int.MAX_VALUE)
    }

    /**
     * With an inspectionTime of 15, InspectionTick is emitted at 0 to 15 s and InspectionPlusTwo
     * at 15, 16 and 17 s, with InspectionDnf right after the last of those. Each interval starts
     * with a zero delay, and concat moves on as soon as take completes.
     */
    open fun startCountdown(): Observable<Mutation> {
        val watch: Observable<Mutation> =
            Observable.interval(0, 1, TimeUnit.SECONDS)
                .map(OkEventMapper)
                .take(inspectionTime() + 1L)
        // counter lets the first mutation through whatever the status, because the model is not
        // yet in inspection when it arrives. Later mutations continue only while status is 1, 2 or
        // 3, so once timing sets status 4 the next emission ends the countdown.
        var counter = 0
        val overtime: Observable<Mutation> =
            Observable.interval(0, 1, TimeUnit.SECONDS)
                .map(Plus2EventMapper)
                .take(3L)

        return Observable.concat<Mutation>(watch, overtime, Observable.just(InspectionDnf))
            .takeWhile {
                val status = currentModel.timer.status
                ++counter == 1 || status == 2 || status == 1 || status == 3
            }
    }

    open fun saveSolve(): Observable<Mutation> {
        // Penalty 1 is the inspection +2, so the saved and shown time include 2000 ms; timing that
        // started 10 000 ms ago gives 12 000.
        val time = if (currentModel.penalty == 1)
            System.currentTimeMillis() - currentModel.timer.startTime + 2000
        else
            System.currentTimeMillis() - currentModel.timer.startTime
        // The id is generated here so that the StopTimer mutation and the saved solve share it.
        val saveSolve = IdGenerator.newId()
        val scramble = currentModel.scramble
        val eigenvalues = currentModel.eigenvalues
        val sessionId = currentModel.sessionId
        val penalty = currentModel.penalty
        // The save is started from a new thread and its disposable is held by SessionManager.
        // StopTimer is returned at once rather than after the save.
        Thread {
            val push = SaveSolve(
                saveSolve,
                sessionId,
                time,
                scramble,
                penalty,
                0,
                eigenvalues,
                "",
                emptyList()
            )
                .observable()
                .applyHttpSchedulers().subscribe()
            SessionManager.instance.disposables.add(push)

        }.start()
        return Observable.just(StopTimer(time, saveSolve, currentModel.penalty))
    }

    /**
     * Shows an existing solve as stopped and then completed, so status ends at 6 with the solve's
     * time, id and penalty; nothing is saved. Merging two synchronous just sources emits them in
     * this order.
     */
    open fun selectSolve(solve: Solve): Observable<Mutation> {
        System.currentTimeMillis()
        val status = StopTimer(solve.time, solve.sid, solve.penalty)
        return Observable.merge(
            Observable.just(status),
            Observable.just(SolveCompleted)
        )
    }

    /**
     * Changes and returns the same model instance. Mutations not listed leave the model unchanged.
     */
    override fun reduce(
        model: BaseTimerModel,
        mutation: Mutation
    ): BaseTimerModel {
        when (mutation) {
            is InitTimer -> {
                // Remembers the shown solve so Reset2 can restore it after the timer is
                // cleared.
                model.lastSolveId = model.solveId
                applySolve(model, mutation, null)
            }
            TimingStarted -> {
                model.timer.status = 4
                // This start time is the base for the TimingTick display and for the time computed
                // in saveSolve.
                model.timer.startTime = System.currentTimeMillis()
                if (model.animStatus != 2) model.animStatus = 2
            }
            InspectionTick -> {

                model.timer.status = 1
                // The countdown shows inspectionTime() - watch + 1 after the increment. With 15,
                // watch 1 shows 15 and watch 16 shows 0, assuming the cleared timer's watch starts
                // at 0.
                model.timer.watch++
                model.timerValue =
                    SpannedString(
                        SpannableStringBuilder()
                            .append((inspectionTime() - model.timer.watch + 1).toString())
                    )
                model.watchStatus = 0
                // Ticks reset the penalty to 0, and the +2 and DNF steps set 1 and 2. The penalty
                // reached when timing starts is the one saveSolve later uses.
                model.penalty = 0
                // An animStatus of 2, set by TimingStarted or SetDelay, is not overwritten by
                // inspection ticks.
                if (model.animStatus != 2) model.animStatus = 1
            }
            InspectionPlusTwo -> {

                model.timer.status = 2
                model.timer.watch++
                model.timerValue = SpannedString(SpannableStringBuilder().append("+2"))
                model.watchStatus = 1
                model.penalty = 1
            }
            InspectionDnf -> {

                model.timer.status = 3
                model.timer.watch++
                model.timerValue = SpannedString(SpannableStringBuilder().append("DNF"))
                model.watchStatus = 2
                model.penalty = 2
            }
            TimingTick -> {
                val setting = SessionManager.instance.timerSetting
                // Elapsed time is recomputed from startTime on each tick, so late or skipped ticks
                // do not make the display drift.
                val time = System.currentTimeMillis() - model.timer.startTime
                val display = if (setting.hideTime) SpannedString("...") else setting.formatWithMillis(time)
                model.timerValue = display
            }
            is SetDelay -> model.animStatus = 2
            is StopTimer -> {
                model.solveId = mutation.id
                model.lastSolveId = mutation.id
                // Status 5 waits for the release, which sends SolveCompleted and moves the timer
                // to status 6.
                model.timer.status = 5
                model.penalty = mutation.penalty
                model.timerValue =
                    SessionManager.instance.timerSetting.formatSpanned(
                        mutation.time,
                        mutation.penalty
                    )
                model.time = mutation.time
            }
            is SolveCompleted -> {
                model.timer.status = 6
                model.animStatus = 0
            }
            is SetPenalty -> {
                // time includes the +2, so it is removed or added only when switching away
                // from or to penalty 1. Examples: 12 000 with +2 to DNF gives 10 000; 10 000
                // normal to +2 gives 12 000.
                val penalty = model.penalty
                val action = mutation.penalty
                if (penalty != action) {
                    model.time = when {
                        penalty == 1 -> model.time - 2000
                        action == 1 -> model.time + 2000
                        else -> model.time
                    }
                    model.penalty = action
                    model.timerValue =
                        SessionManager.instance.timerSetting.formatSpanned(
                            model.time,
                            mutation.penalty
                        )
                }
            }

            is SetScramble -> {
                model.scramble = mutation.scramble.scramble
                model.eigenvalues = mutation.scramble.eigenvalues
            }

            is SetStatisticsInfo -> {
                val window = mutation.statistics
                val build = listOf(
                    SessionManager.instance.timerSetting.format(
                        window.mean
                    ),
                    window.maxSolve.solveTime.toString(),
                    window.minSolve.solveTime.toString(),
                    window.solves.size.toString()
                ).joinToString(separator = "\n", transform = StringIdentityFunction)
                model.countInfo = build
                // overallInfo has four lines, from getStatistic called with 5, 12, 50 and 100. A
                // null result or a null threshold shows SolveTime.Skipped.
                model.overallInfo = listOf(
                    5,
                    12,
                    50,
                    100
                ).map {
                    window.getStatistic(it, true).run {
                        val first = this?.threshold
                        when {
                            this == null || first == null -> SolveTime.Skipped
                            else -> first
                        }
                    }
                }.joinToString(separator = "\n", transform = ResultToStringFunction)
                // This count is the one checked against the 20000-solve limit on release.
                model.count = window.solves.size
            }
            is SessionLoaded -> {
                // The session is looked up by the new id. A session missing from SessionStore
                // falls back to puzzle 1 and trainingType 1.
                val session = SessionStore.findById(mutation.session?.sid.orEmpty())
                model.count = 0
                // Cleared so that Reset2 cannot restore a solve from the previous session.
                model.lastSolveId = ""
                model.sessionId = mutation.session?.sid.orEmpty()
                model.puzzle = session?.puzzle ?: 1
                model.trainingType = session?.trainingType ?: 1
                if (model.sessionId.isEmpty()) {
                    model.animStatus = 1
                }
            }

            is ShowStatisticsChanged -> model.showStatistics = mutation.show

            // When findById finds no solve for lastSolveId, applySolve clears the timer instead,
            // still setting animStatus 0.
            Reset2 -> {
                applySolve(
                    model,
                    InitTimer(0),
                    SolveStore.findById(model.lastSolveId)
                )

            }

            else -> {}
        }
        return model
    }

    /**
     * With a solve, the timer shows it as finished (status 6), with startTime holding the solve's
     * time, and watchStatus follows the penalty: 1 gives 1, 2 gives 2, anything else 0. With null,
     * time and penalty are zeroed and solveId is emptied. animStatus changes only when
     * action.status is 0 or more.
     */
    fun applySolve(
        model: BaseTimerModel,
        action: InitTimer,
        solve: Solve?
    ) {

        // status 6: the timer shows a finished solve
        model.timer = solve?.let {
            BaseTimerModel.Timer(
                status = 6,
                startTime = it.time
            )
        } ?: BaseTimerModel.Timer()


        model.time = solve?.time ?: 0
        model.watchStatus = when (solve?.penalty) {
            1 -> 1
            2 -> 2
            else -> 0
        }
        model.penalty = solve?.penalty ?: 0
        model.timerValue =
            SessionManager.instance.timerSetting.formatSpanned(
                model.time,
                model.penalty
            )
        model.solveId = solve?.sid.orEmpty()

        if (action.status >= 0)
            model.animStatus = action.status
    }

    /**
     * Inspection length in seconds, read on each call. startCountdown fixes the tick count when it
     * starts, but the InspectionTick display reads it again on every tick.
     */
    open fun inspectionTime(): Int = SessionManager.instance.timerSetting.opacity

    /**
     * Checked on press and on release from status 0 or 6, where it chooses between the countdown
     * and immediate timing.
     */
    open fun isOpenWatch(): Boolean = SessionManager.instance.timerSetting.showLeadingZeros

    /**
     * Manual time, +2, undo (no penalty) and DNF under the names a subclass may wrap, each giving
     * the same mutations as the handler it calls.
     */
    open fun manualTime(solve: Solve): Observable<Mutation> = selectSolve(solve)

    open fun add2(): Observable<Mutation> = addTwoPenalty()

    open fun undo(): Observable<Mutation> = setNormalPenalty()

    open fun dnf(): Observable<Mutation> = setDnfPenalty()

    /**
     * The statistics key under a method name; subclasses may supply sessionStore through it.
     */
    open fun statisticsKey(): StatisticsKey = sessionStore

    /**
     * Because && binds before ||, an empty scramble is invalid only while the scramble layout is
     * shown. Any scramble containing crambl or Error is invalid. An invalid scramble blocks
     * starting on both press and release.
     */
    fun hasInvalidScramble(): Boolean {
        return currentModel.scramble.isEmpty() && currentModel.showScrambleLayout ||
                currentModel.scramble.contains("crambl") ||
                currentModel.scramble.contains("Error")
    }

    /**
     * Only a shown solve in status 6, with a nonempty id and a penalty other than 1, is updated.
     * reduce sees SetPenalty only if PenaltyUpdateSolve emits a Solve.
     */
    open fun addTwoPenalty(): Observable<Mutation> {
        val id = currentModel.solveId
        val status = currentModel.timer.status
        return if (id.isNotEmpty() && status == 6 && currentModel.penalty != 1) {
            PenaltyUpdateSolve(currentModel.solveId, 1)
                .observable()
                .map(AddTwoPenaltyMapper)
        } else {
            Observable.empty()
        }
    }

    /**
     * Same rule as addTwoPenalty, for penalty 2: nothing is emitted when the solve already has
     * DNF.
     */
    open fun setDnfPenalty(): Observable<Mutation> {
        val id = currentModel.solveId
        val status = currentModel.timer.status
        return if (id.isNotEmpty() && status == 6 && currentModel.penalty != 2) {
            PenaltyUpdateSolve(currentModel.solveId, 2)
                .observable()
                .map(DnfPenaltyMapper)
        } else {
            Observable.empty()
        }
    }

    /**
     * Same rule as addTwoPenalty, for penalty 0: nothing is emitted when the solve has no penalty.
     */
    open fun setNormalPenalty(): Observable<Mutation> {
        val id = currentModel.solveId
        val status = currentModel.timer.status
        return if (id.isNotEmpty() && status == 6 && currentModel.penalty != 0) {
            PenaltyUpdateSolve(currentModel.solveId, 0)
                .observable()
                .map(NormalPenaltyMapper)
        } else {
            Observable.empty()
        }
    }

    /**
     * Returns true after pushing EnterTimer into actions when watchEnabled is on and the timer is
     * inspecting or timing. Any other status or setting returns false without emitting.
     */
    open fun tryEnterWatch(): Boolean {
        if (SessionManager.instance.timerSetting.watchEnabled) {
            when (currentModel.timer.status) {
                1, 2, 3, 4 -> {
                    actions.onNext(EnterTimer)
                    return true
                }
            }
        }
        return false
    }

    /** The current model's puzzle, for the scramble image viewer. */
    fun getState(): ImageTransform = ImageTransform(currentModel().puzzle)
}
