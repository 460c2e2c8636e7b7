/*
 * Holds the mutable state of one timer screen: the session, puzzle, scramble, result text and
 * display flags, plus a nested Timer that keeps its own status, start time and watch value.
 */
package app.solve.input

import android.text.SpannedString
import app.migration.SessionManager
import app.store2.ViewModelState

data class BaseTimerModel(
        var sessionId: String,
        @JvmField
        var puzzle: Int,
        var trainingType: Int,
        @JvmField
        var scramble: String,
        var eigenvalues: String,
        var timer: Timer = Timer(),
        var timerValue: SpannedString = SessionManager.timerSetting.formatWithMillis(0L),
        var solveId: String = "",
        var lastSolveId: String = "",
        var watchStatus: Int = 0,
        var penalty: Int = 0,
        var time: Long = 0L,
        @JvmField
        var overallInfo: String = "",
        @JvmField
        var countInfo: String = "",
        var count: Int = 0,
        @JvmField
        var showScrambleLayout: Boolean = true,
        @JvmField
        var showScrambleImage: Boolean = true,
        @JvmField
        var showStatistics: Boolean = true,
        @JvmField
        var showOperation: Boolean = true,
        @JvmField
        var animStatus: Int = if (sessionId.isNotEmpty()) 3 else 1
) : ViewModelState {

    data class Timer(
            var status: Int = 0,
            var startTime: Long = System.currentTimeMillis(),
            var watch: Int = 0
    )
}
