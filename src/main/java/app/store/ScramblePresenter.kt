/*
 * Manages the timer screen's scramble: when a new one is fetched, a placeholder while it loads,
 * and flipping back to the previous one. transformEvents and transformMutations turn app-wide
 * events into the UnitEvent/Closed sequence and into settings mutations. handleEvent answers view
 * actions, and reduce writes display flags before the base reducer runs. currentScramble,
 * previousScramble, cachedScramble and the scramblePending flag are shared by handleEvent,
 * getScramble and runTimingStream, and the three scrambles are cleared on Start2 and
 * SessionLoaded. Saving or selecting a solve, and Closed with nothing pending, each end in
 * getScramble.
 */
package app.store

import com.milerix.app.R
import com.milerix.app.box.Session
import com.milerix.app.box.Solve
import app.migration.SessionManager
import app.solve.input.BaseTimerModel
import app.solve.input.TimerPresenter
import app.event.ClearEvent
import app.event.Closed
import app.event.GenerateScrambleChanged
import app.event.Idle
import app.event.PlainEventJ
import app.event.ResetScrambleEvent
import app.event.SelectedSessionChanged
import app.event.SessionLoaded
import app.event.SetScramble
import app.event.ShowQuickButtonsChanged
import app.event.ShowScrambleChanged
import app.event.Start2
import app.chart.bar.SessionStatisticsKey
import app.chart.bar.StatisticsKey
import app.algorithm.dao.ScrambleModel
import app.algorithm.dao.ScrambleRepository
import app.flow.justObservable
import com.milerix.common.getStringRes
import app.storage.LoginChangedEvent
import com.milerix.common.toObservable
import app.store2.Mutation
import app.store2.ViewAction
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * With no session, the id falls back to empty and puzzle and training type to 1. The image flag
 * starts on only when the scramble layout setting is also on.
 */
class ScramblePresenter(session : Session?) : TimerPresenter(session?.sid?: "", session?.puzzle?: 1, session?.trainingType?: 1, "",  "",
    SessionManager.instance.timerSetting.showScrambleLayout,
    SessionManager.instance.timerSetting.showScrambleLayout && SessionManager.instance.timerSetting.showScrambleImage)
{
    override fun transformEvents(event : Observable<ViewAction>) : Observable<ViewAction>
    {
        // doOnNext runs before the filter, so the scrambles are cleared even when the training
        // type is neither 1 nor 100 and no refresh follows.
        val startEvents    = toObservable<Start2>().doOnNext{
            cachedScramble   = ScrambleModel("", "")
            currentScramble  = ScrambleModel("", "")
            previousScramble = ScrambleModel("", "")
        }.filter{ currentModel().trainingType in listOf(1, 100) }.flatMap(RefreshMapper)
        // Idle, ResetScrambleEvent and ShowScrambleChanged each become UnitEvent then Closed,
        // which handleEvent answers by restoring a pending scramble or fetching a new one.
        val refresh = Observable.merge(toObservable<Idle>(), toObservable<ResetScrambleEvent>(), toObservable<ShowScrambleChanged>()).flatMap(ReloadMapper)

        return Observable.merge(event, startEvents, refresh)
    }

    override fun transformMutations(mutation : Observable<Mutation>) : Observable<Mutation>
    {
        // Only a GenerateScrambleChanged that differs from the model passes. It is emitted first
        // so reduce updates showScrambleLayout, and one second later getScramble reads the new
        // flag. For example, turning the layout on yields the layout change, then a placeholder
        // and a fresh scramble.
        val settingsTasks   = toObservable<GenerateScrambleChanged>().filter{it.show != currentModel().showScrambleLayout}.flatMap{
                        val generateTask = Observable.just(it)
                        val generateScrambleTask = Observable.timer(1, TimeUnit.SECONDS).flatMap(ScrambleTickMapper(this))
                        Observable.concat<Mutation>(generateTask, generateScrambleTask)
        }
        // These filters drop settings events that would not change the model, so a toggle to the
        // value already shown produces no mutation.
        val scrambleImageTasks = toObservable<ShowScrambleChanged>().filter{it.show != currentModel().showScrambleImage}
        val quickButtonsTasks  = toObservable<ShowQuickButtonsChanged>().filter{it.show != currentModel().showOperation}
        // A login change becomes ClearEvent, which resets the display flags from settings in
        // reduce.
        val userChanged        = toObservable<LoginChangedEvent>().map(ProfileMapper)
        return Observable.mergeArray<Mutation>(super.transformMutations(mutation), settingsTasks, scrambleImageTasks, quickButtonsTasks, userChanged)
    }

    /**
     * Whenever this is non-empty, getScramble emits it instead of asking the repository.
     */
    var cachedScramble   = ScrambleModel("", "")
    var currentScramble  = ScrambleModel("", "")
    /**
     * Holds the scramble that currentScramble replaced, so PlainEventJ can show it again.
     */
    var previousScramble = ScrambleModel("", "")
    /**
     * When true, the next Closed re-emits currentScramble instead of fetching; saveSolve clears
     * it.
     */
    var scramblePending = false

    /**
     * Built once, from the session id the model holds when the presenter is created.
     */
    override var sessionStore : StatisticsKey = SessionStatisticsKey(currentModel().sessionId)

    /**
     * Mutates the given model in place, lets the base reducer apply its own changes to the same
     * object, and returns that object.
     */
    override fun reduce(model : BaseTimerModel, mutation : Mutation) : BaseTimerModel
    {
        when(mutation)
        {
            is GenerateScrambleChanged ->
            {
                model.showScrambleLayout = mutation.show
                // The image is shown only while the layout is visible, so hiding the layout also
                // hides the image whatever the image setting says.
                model.showScrambleImage  = model.showScrambleLayout && SessionManager.instance.timerSetting.showScrambleImage
            }
            is ShowScrambleChanged ->
            {
                model.showScrambleImage  = mutation.show
            }
            is ShowQuickButtonsChanged ->
            {
                model.showOperation      = mutation.show
            }
            ClearEvent ->
            {
                // Rereads every display flag from the current timer settings, discarding earlier
                // toggles.
                val timerSetting         = SessionManager.instance.timerSetting
                model.showScrambleLayout = timerSetting.showScrambleLayout
                model.showScrambleImage  = timerSetting.showScrambleLayout && timerSetting.showScrambleImage
                model.showOperation      = timerSetting.showOperation
                model.showStatistics     = timerSetting.useBold
            }
        }

        super.reduce(model, mutation)
        return model
    }

    override fun handleEvent(event : ViewAction) : Observable<Mutation>
    {
        when(event)
        {
            is SetScramble ->
            {
                // keep the replaced scramble so it can be shown again
                if (currentScramble.scramble.isNotEmpty())
                {
                    // Marking the scramble pending makes the Closed that follows re-emit this new
                    // scramble rather than fetch another.
                    scramblePending  = true
                    previousScramble = currentScramble
                }
                currentScramble      = event.scramble
                // The event passes through unchanged as the mutation that displays it.
                return Observable.just<Mutation>(event)
            }
            Closed ->
            {
                // a pending scramble is restored instead of generating a new one
                if(scramblePending)
                {
                    scramblePending = false
                    // Example: after PlainEventJ has shown previousScramble A while
                    // currentScramble is B, Closed emits B again and clears the flag.
                    return Observable.just(SetScramble(currentScramble))
                }
                return getScramble()
            }
            PlainEventJ ->
            {
                // With no previous scramble, PlainEventJ falls through to the base handler. While
                // a restore is already pending, repeated presses emit nothing.
                if (previousScramble.scramble.isNotEmpty())
                {
                    if(scramblePending == false)
                    {
                        scramblePending = true
                        // Emitted straight as a mutation, so currentScramble stays unchanged and a
                        // later Closed can return to it.
                        return Observable.just(SetScramble(previousScramble))
                    }
                    return Observable.empty()
                }
            }
            is SessionLoaded ->
            {
                // Scrambles from the old session are discarded before anything loads.
                cachedScramble   = ScrambleModel("", "")
                currentScramble  = ScrambleModel("", "")
                previousScramble = ScrambleModel("", "")
                val baseTasks    = super.handleEvent(event)
                val loading      = Observable.just<Mutation>(SetScramble(ScrambleModel(getStringRes(R.string.scrambling), "")))
                // Concat runs the base tasks, then the placeholder, then waits 300 ms on the main
                // thread. getScramble is called inside flatMap, so it reads the model only after
                // the base tasks and the delay.
                return Observable.concat(baseTasks, loading, Observable.just(Unit).delay(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).flatMap{ getScramble() })
            }
        }
        return super.handleEvent(event)
    }

    override fun selectSolve(solve : Solve) : Observable<Mutation>
    {
        // The new scramble is fetched only after the base selection stream completes.
        return Observable.concat(super.selectSolve(solve), getScramble())
    }

    override fun runTimingStream(countDown : Boolean) : Observable<Mutation>
    {
        // Moves the current scramble into history and records the model's scramble and eigenvalues
        // as current, so PlainEventJ can later step back to the earlier one.
        previousScramble      = currentScramble
        val model             = currentModel()
        currentScramble       = ScrambleModel(model.scramble, model.eigenvalues)
        return super.runTimingStream(countDown)
    }

    override fun startCountdown() : Observable<Mutation>
    {
        // The countdown stops as soon as the selected session changes.
        return super.startCountdown().takeUntil(toObservable(SelectedSessionChanged::class.java))
    }

    override fun saveSolve() : Observable<Mutation>
    {
        // A saved solve drops any pending restore, and the next scramble is requested only after
        // the base save completes.
        scramblePending = false
        return Observable.concat(super.saveSolve(), getScramble())
    }

    /**
     * Yields a placeholder and then a scramble when the layout is shown and a session is set.
     */
    fun getScramble():Observable<Mutation>
    {
        val model                = currentModel()
        if(model.showScrambleLayout && model.sessionId.isNotEmpty())
        {
            // The placeholder comes first, so the scrambling text shows while loading. The
            // repository gets the puzzle and training type read at emission time, and each result
            // moves currentScramble into previousScramble before it is wrapped in SetScramble.
            val start = Observable.just<Mutation>(SetScramble(ScrambleModel(getStringRes(R.string.scrambling), "")))
            // a cached scramble is used before a new one is generated
            val scramble = cachedScramble.justObservable().flatMap { if (it.scramble.isNotEmpty()) Observable.just(it) else ScrambleRepository.loadScramble(currentModel().puzzle, currentModel().trainingType)}
                                     .doOnNext { previousScramble = currentScramble
                                                 currentScramble  = it }
                                     .map(ScrambleModelMapper(ScrambleModelFactory))
            return Observable.concat(start, scramble)
        }
        else
        {
            // With the layout hidden or no session id, a single empty scramble clears the display.
            return Observable.just(SetScramble(ScrambleModel("", "")))
        }
    }
}
