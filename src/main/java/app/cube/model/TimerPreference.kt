/*
 * Gives the timer settings screen one object of readable aliases, so it reads and writes each
 * stored timer option through the Setting it maps to without using that Setting's own name.
 */
package app.cube.model

import app.event.AllowSwipingTabsSetting
import app.event.NumberOfSolvesSetting
import app.event.Setting
import app.event.ShowHintsButtonSetting
import app.event.ShowInputButtonSetting
import app.event.ShowNextScrambleButtonSetting
import app.event.ShowPreviousScrambleButtonSetting
import app.event.StartTimingSetting

/**
 * The stored timer settings under the names the timer settings screen uses; each entry is the
 * Setting object that holds it.
 */
object TimerPreference {
    /**
     * Entries hold the Setting objects themselves, so reads and writes through an alias act on the
     * same stored value.
     */
    val Inspection = Setting.WcaInspectionSetting
    val CompetitionInspection = Setting.WcaInspectionDefaultSetting
    val HoldToStartDelay = Setting.StartDelaySetting
    val TimeDecimals = Setting.TimeDecimalsSetting
    val CompetitionInspectionDuration = Setting.InspectionTimeDefaultSetting
    val BackCancelSolve = Setting.BackCancelSolveSetting
    val GenerateScramble = Setting.GenerateScrambleSetting
    val ShowScrambleImage = Setting.ShowScrambleImageSetting
    val ShowSessionStatistics = Setting.ShowSessionStatisticsSetting
    val ShowQuickActionButtons = Setting.ShowQuickActionButtonsSetting
    val HideTimeWhileSolving = Setting.HideTimeWhileSolvingSetting
    val ShowBarNumber = Setting.ValuesSetting
    val LongPressScramble = Setting.LongPressScrambleSetting
    // Gestures: the stored action index (-1 for none), by the gesture code BaseTimerFragment passes
    // them for (2 swipe left ... 9 double swipe down).
    val SwipeLeft = Setting.LineSpacingSetting
    /**
     * The remaining seven gestures each keep their chosen action in a Setting of their own.
     */
    val SwipeRight = Setting.LeftMarginSetting
    val SwipeUp = Setting.TopMarginSetting
    val SwipeDown = Setting.RightMarginSetting
    val DoubleSwipeLeft = Setting.BottomMarginSetting
    val DoubleSwipeRight = Setting.ShadowXSetting
    val DoubleSwipeUp = Setting.ShadowYSetting
    val DoubleSwipeDown = Setting.OutlineWidthSetting
    /**
     * These toggles, and the entries down to NumberOfSolves, are taken straight from app.event
     * rather than nested in Setting.
     */
    val ShowNextScrambleButton = ShowNextScrambleButtonSetting
    val ShowPreviousScrambleButton = ShowPreviousScrambleButtonSetting
    val ShowInputButton = ShowInputButtonSetting
    val ShowHintsButton = ShowHintsButtonSetting
    val AllowSwipingTabs = AllowSwipingTabsSetting
    val ConfirmStartTiming = StartTimingSetting
    val NumberOfSolves = NumberOfSolvesSetting
    /**
     * Layout positions and sizes have separate portrait and landscape entries, so each orientation
     * keeps its own value.
     */
    val LandscapeTimerDistance = Setting.LandscapeTimerBias
    val PortraitKeyboardDistance = Setting.PortraitInputLineBias
    val LandscapeKeyboardDistance = Setting.LandscapeInputLineBias
    val PortraitKeyboardWidth = Setting.PortraitInputLayoutBias
    val LandscapeKeyboardWidth = Setting.LandscapeInputLayoutBias
    val PortraitInputTextSize = Setting.PortraitInputTextSize
    val LandscapeInputTextSize = Setting.LandscapeInputTextSize
    val PortraitNumberTextSize = Setting.PortraitNumberTextSize
    val LandscapeNumberTextSize = Setting.LandscapeNumberTextSize
    val PortraitNumberPadding = Setting.PortraitNumberPadding
    val LandscapeNumberPadding = Setting.LandscapeNumberPadding
}
