package app.cube.model

import app.event.Setting

/**
 * The stored timer settings under the names the timer settings screen uses; each entry is the
 * Setting object that holds it.
 */
object TimerPreference {
    val Inspection = Setting.WcaInspectionSetting
    val CompetitionInspection = Setting.WcaInspectionDefaultSetting
    val CompetitionInspectionDuration = Setting.InspectionTimeDefaultSetting
    val BackCancelSolve = Setting.BackCancelSolveSetting
    val GenerateScramble = Setting.GenerateScrambleSetting
    val ShowScrambleImage = Setting.ShowScrambleImageSetting
    val ShowSessionStatistics = Setting.ShowSessionStatisticsSetting
    val ShowQuickActionButtons = Setting.ShowQuickActionButtonsSetting
    val HideTimeWhileSolving = Setting.HideTimeWhileSolvingSetting
    val ShowBarNumber = Setting.ValuesSetting
}
