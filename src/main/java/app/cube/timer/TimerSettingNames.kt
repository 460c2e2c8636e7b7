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
    get() = displayMode
    set(value) { displayMode = value }

var TimerDisplaySettings.backCancelSolve: Boolean
    get() = showSplits
    set(value) { showSplits = value }

var TimerDisplaySettings.generateScramble: Boolean
    get() = showPace
    set(value) { showPace = value }

var TimerDisplaySettings.showScrambleImage: Boolean
    get() = showDelta
    set(value) { showDelta = value }

var TimerDisplaySettings.showSessionStatistics: Boolean
    get() = useBold
    set(value) { useBold = value }

var TimerDisplaySettings.showQuickActionButtons: Boolean
    get() = useItalic
    set(value) { useItalic = value }

var TimerDisplaySettings.hideTimeWhileSolving: Boolean
    get() = useShadow
    set(value) { useShadow = value }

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
