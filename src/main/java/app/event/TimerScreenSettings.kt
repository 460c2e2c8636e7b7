package app.event

/*
 * Stored settings of the timer screen that the timer settings screen writes and TimerDisplaySettings
 * reads: the toolbar buttons, tab swiping, the start-timing confirmation and the number of solves.
 */

object ShowNextScrambleButtonSetting : Setting<Boolean>("ShowNextScrambleButton", true)

object ShowPreviousScrambleButtonSetting : Setting<Boolean>("ShowPreviousScrambleButton", true)

object ShowInputButtonSetting : Setting<Boolean>("ShowInputButton", true)

object ShowHintsButtonSetting : Setting<Boolean>("ShowHintsButton", true)

object AllowSwipingTabsSetting : Setting<Boolean>("AllowSwipingTabs", true)

// Whether a press on the timer first shows the start-timing confirmation.
object StartTimingSetting : Setting<Boolean>("StartTiming", false)

// How many solves (1 to 7) the statistics count over.
object NumberOfSolvesSetting : Setting<Int>("NumberOfSolves", 5)
