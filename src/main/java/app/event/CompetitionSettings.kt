package app.event

/**
 * Set once the user ticks "do not remind again" under the competition reconstruction tip.
 */
object CompetitionSkipTipSetting : Setting<Boolean>("CompetitionSkipTip", false)
