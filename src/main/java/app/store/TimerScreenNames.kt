package app.store

import app.cube.timer.doubleSwipeRight
import app.cube.timer.swipeRight
import app.dialog.AddSessionDialog
import app.event.PlainEventA
import app.event.TimerDisplaySettings
import app.flow.postEvent
import app.solve.input.BaseTimerFragment
import app.solve.input.option.SolveListFragment
import app.solve.input.option.SolveListViewModel
import com.milerix.app.box.Session
import io.reactivex.Observable

/*
 * The timer screen's names for settings, timer page actions and list members kept under other
 * names elsewhere.
 */

// Whether the pager may be swiped between the timer, solves and chart tabs.
val TimerDisplaySettings.pagerScrollable: Boolean get() = allowSwipingTabs

val TimerDisplaySettings.showAddButton: Boolean get() = showInputButton

val TimerDisplaySettings.showNextButton: Boolean get() = showNextScrambleButton

val TimerDisplaySettings.showPreviousButton: Boolean get() = showPreviousScrambleButton

val TimerDisplaySettings.hintEnabled: Boolean get() = showHintsButton

// Whether times are typed in instead of timed (BaseTimerFragment.setInputMode).
val TimerDisplaySettings.addEnabled: Boolean get() = useCustomColor

// The pager reports swipes right (3) and double swipes right (7) on the timer page.
val TimerDisplaySettings.primaryGestureAction: Int get() = swipeRight

val TimerDisplaySettings.secondaryGestureAction: Int get() = doubleSwipeRight

/**
 * A drag of the pager ends a press that was waiting for its hold delay, as a gesture does.
 */
fun BaseTimerFragment<*>.onPagerDrag() {
    postEvent(PlainEventA)
}

fun BaseTimerFragment<*>.switchAddMode(enabled: Boolean) = setInputMode(enabled)

// The gesture actions handleInput runs for keys 3, 4, 5 and 7 (see GestureActions).
var BaseTimerFragment<*>.onSessionClick: (() -> Unit)?
    get() = action3
    set(value) { action3 = value }

var BaseTimerFragment<*>.onHintClick: (() -> Unit)?
    get() = action4
    set(value) { action4 = value }

var BaseTimerFragment<*>.onNextClick: (() -> Unit)?
    get() = action5
    set(value) { action5 = value }

var BaseTimerFragment<*>.onPreviousClick: (() -> Unit)?
    get() = action7
    set(value) { action7 = value }

fun SolveListFragment.setTopPadding(padding: Int) = applyTopPadding(padding)

/**
 * The list's session; a new id reloads the list with the current filter.
 */
var SolveListViewModel.sessionId: String
    get() = puzzleId
    set(value) {
        puzzleId = value
        filter = filter
    }

fun AddSessionDialog.show(): Observable<Session> = promptForSession()
