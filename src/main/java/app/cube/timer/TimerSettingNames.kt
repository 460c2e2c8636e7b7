package app.cube.timer

import app.event.TimerDisplaySettings

/*
 * The timer display settings under the names the timer settings screen uses; each reads and
 * writes the TimerDisplaySettings field that holds the same setting.
 */

var TimerDisplaySettings.inspection: Boolean
    get() = showLeadingZeros
    set(value) { showLeadingZeros = value }

var TimerDisplaySettings.inspectionDuration: Int
    get() = opacity
    set(value) { opacity = value }

var TimerDisplaySettings.holdToStartDelay: Int
    get() = delayMillis.toInt()
    set(value) { delayMillis = value.toLong() }

var TimerDisplaySettings.backCancelSolve: Boolean
    get() = watchEnabled
    set(value) { watchEnabled = value }

var TimerDisplaySettings.generateScramble: Boolean
    get() = showScrambleLayout
    set(value) { showScrambleLayout = value }

var TimerDisplaySettings.showSessionStatistics: Boolean
    get() = useBold
    set(value) { useBold = value }

var TimerDisplaySettings.showQuickActionButtons: Boolean
    get() = showOperation
    set(value) { showOperation = value }

var TimerDisplaySettings.hideTimeWhileSolving: Boolean
    get() = hideTime
    set(value) { hideTime = value }

var TimerDisplaySettings.timeFormatter: Int
    get() = timeFormat
    set(value) { timeFormat = value }

var TimerDisplaySettings.timeDecimals: Int
    get() = millisDigits
    set(value) { millisDigits = value }

var TimerDisplaySettings.scrambleTextSize: Float
    get() = sizeScale
    set(value) { sizeScale = value }

var TimerDisplaySettings.timerTextSize: Float
    get() = spacingScale
    set(value) { spacingScale = value }

var TimerDisplaySettings.statisticsTextSize: Float
    get() = outlineScale
    set(value) { outlineScale = value }

val TimerDisplaySettings.hints: List<Int>
    get() = splitIndices

/**
 * Stores the enabled hint ids; written only on a real change.
 */
fun TimerDisplaySettings.saveHints(value: List<Int>) {
    splitIndices = value
}

// Gesture actions (index into GestureActions.names, -1 for none), on the fields BaseTimerFragment
// reads for each gesture code: 2 swipe left, 3 right, 4 up, 5 down, 6 to 9 the double swipes.
var TimerDisplaySettings.swipeLeft: Int
    get() = lineSpacing
    set(value) { lineSpacing = value }

var TimerDisplaySettings.swipeRight: Int
    get() = leftMargin
    set(value) { leftMargin = value }

var TimerDisplaySettings.swipeUp: Int
    get() = topMargin
    set(value) { topMargin = value }

var TimerDisplaySettings.swipeDown: Int
    get() = rightMargin
    set(value) { rightMargin = value }

var TimerDisplaySettings.doubleSwipeLeft: Int
    get() = bottomMargin
    set(value) { bottomMargin = value }

var TimerDisplaySettings.doubleSwipeRight: Int
    get() = shadowX
    set(value) { shadowX = value }

var TimerDisplaySettings.doubleSwipeUp: Int
    get() = shadowY
    set(value) { shadowY = value }

var TimerDisplaySettings.doubleSwipeDown: Int
    get() = outlineWidth
    set(value) { outlineWidth = value }

// Timer colours (null: the theme's), on the fields BaseTimerFragment paints with: the timer text
// (secondaryColor), the timer once ready to start (primaryColor), the scramble (accentColor), the
// statistics (backgroundColor), the keypad (bestColor), the box of the typed time (negativeColor)
// and the quick action buttons (neutralColor).
var TimerDisplaySettings.timerColor: Int?
    get() = secondaryColor
    set(value) { secondaryColor = value }

var TimerDisplaySettings.startTimeColor: Int?
    get() = primaryColor
    set(value) { primaryColor = value }

var TimerDisplaySettings.scrambleColor: Int?
    get() = accentColor
    set(value) { accentColor = value }

var TimerDisplaySettings.statisticsColor: Int?
    get() = backgroundColor
    set(value) { backgroundColor = value }

var TimerDisplaySettings.keyboardColor: Int?
    get() = bestColor
    set(value) { bestColor = value }

var TimerDisplaySettings.timeBoundColor: Int?
    get() = negativeColor
    set(value) { negativeColor = value }

var TimerDisplaySettings.quickButtonColor: Int?
    get() = neutralColor
    set(value) { neutralColor = value }
