package app.event

import app.flow.AppConfig
import app.migration.SessionManager
import app.storage.NoPenalty
import app.storage.Prefs
import app.storage.PrefsStore

/**
 * Each subclass binds a storage key to a default value; the key string, not the object name, is
 * what is stored, so changing a key string drops values already saved under it.
 */
sealed class Setting<T>(
    name: String,
    defaultValue: T
) : Prefs<T>(name, defaultValue) {

    // Reads from the session's settings store when one is set, otherwise from the shared store.
    override val preferences: PrefsStore get() = SessionManager.preferences ?: NoPenalty.instance

    /**
     * The competition screens' settings.
     */
    object competition {
        val skipTip get() = app.flow.prefs.PrefValue(CompetitionSkipTipSetting)
    }

    object InputTimeTypeSetting : Setting<Int>("InputTimeType", 0)

    object WcaInspectionSetting : Setting<Boolean>("WcaInspection", true)

    object StartDelaySetting : Setting<Int>("StartDelay", 0)

    object InspectionTimeSetting : Setting<Int>("InspectionTime", 15)

    object BackCancelSolveSetting : Setting<Boolean>("BackCancelSolve", false)

    object GenerateScrambleSetting : Setting<Boolean>("GenerateScramble", true)

    object HintSetting : Setting<String>("Hint", "")

    object SolveGridNumberSetting : Setting<Int>("SolveGridNumber", 3)

    object StatisticsAo1NumberSetting : Setting<Int>("StatisticsAo1Number", 0)

    object StatisticsAo2NumberSetting : Setting<Int>("StatisticsAo2Number", 0)

    object TrainingMinutesSetting : Setting<Int>("TrainingMinutes", 30)

    object ShowScrambleImageSetting : Setting<Boolean>("ShowScrambleImage", true)

    object ShowSessionStatisticsSetting : Setting<Boolean>("ShowSessionStatistics", true)

    object ShowQuickActionButtonsSetting : Setting<Boolean>("ShowQuickActionButtons", true)

    object HideTimeWhileSolvingSetting : Setting<Boolean>("HideTimeWhileSolving", false)

    // Whether a long press on the timer's scramble offers to enter a custom scramble.
    object LongPressScrambleSetting : Setting<Boolean>("LongPressScramble", true)

    object TimeFormatterSetting : Setting<Int>("TimeFormatter", 0)

    object TimeDecimalsSetting : Setting<Int>("TimeDecimals", 0)

    object TotalTimeSetting : Setting<Long>("TotalTime", 0)

    object LongestStreakSetting : Setting<String>("LongestStreak", "")

    object BusiestDaySetting : Setting<Long>("BusiestDay", 0)

    object BusiestDayTimeSetting : Setting<Long>("BusiestDayTime", 0)

    object AlgorithmSpeedSetting : Setting<Int>("AlgorithmSpeed", 1000)

    object ResetAlgorithmSpeedSetting : Setting<Int>("ResetAlgorithmSpeed", 500)

    object AlgorithmStepByStepSetting : Setting<Boolean>("AlgorithmStepByStep", false)

    // Rotation delay in ms of the reconstruction player (speed screen type 3).
    object ReconstructionSpeedSetting : Setting<Int>("ReconstructionSpeed", 1000)

    // Puzzle model style of the algorithm player; unset means the default style 2.
    object ShowModelStyle : Setting<Int?>("ShowModelStyle", null)

    // Whether the tip about making a session public is still shown ("do not remind again" clears it).
    object PublicSessionTipSetting : Setting<Boolean>("PublicSessionTip", true)

    // Cases per row of the algorithm grid (1 to 8).
    object CaseCountSetting : Setting<Int>("CaseCount", 4)

    // Whether tapping a case opens it on the 3D model (needs the flag, a paid user or an old install).
    object ThreeDModelPrefSetting : Setting<Boolean>("ThreeDModel", false)

    // Whether learned algorithms are hidden from the case lists.
    object HideLearnedPrefSetting : Setting<Boolean>("HideLearned", true)

    object SelectedSessionIdSetting : Setting<String>("SelectedSessionId", "")

    /**
     * Key is per session, e.g. session "abc" gives "BarRange_abc"; the default is three
     * comma-separated numbers.
     */
    class BarRangeSetting(sessionId: String) : Setting<String>("BarRange_" + sessionId, "10000,20000,30000")

    /**
     * Whether the bar chart draws its counts above the bars.
     */
    object ValuesSetting : Setting<Boolean>("Values", true)

    object AlgorithmFormatterSetting : Setting<Int>("AlgorithmFormatter", 0) {

        override fun setValue(value: Int) {
            // The store is written before the flag, so anything reacting to the flag already sees
            // the new value.
            super.setValue(value)
            // The flag is true only for 0; any other value turns it off.
            AppConfig.enabled = value == 0
        }
    }

    object ImportSessionsSetting : Setting<String>("ImportSessions", "")

    object AlgorithmPrefixColorSetting : Setting<Int?>("AlgorithmPrefixColor", null)

    // Whether the add-algorithm tips dialog is still shown ("do not remind again" clears it).
    object AddAlgorithmTipsSetting : Setting<Boolean>("AddAlgorithmTips", true)

    object ThemeModelSetting : Setting<Int>("ThemeModel", 0) {
        /**
         * Always uses the shared store, so this setting ignores any session store and is the same
         * across sessions.
         */
        override val preferences: PrefsStore get() = NoPenalty.instance
    }

    /**
     * One key per session, e.g. "CaseStatusTime_abc"; reads 0 until written.
     */
    class CaseStatusTimeSetting(sessionId: String) : Setting<Long>("CaseStatusTime_" + sessionId, 0)

    /**
     * One key per session, as above; reads 0 until written.
     */
    class AlgorithmUploadTimeSetting(sessionId: String) : Setting<Long>("AlgorithmUploadTime_" + sessionId, 0)

    /**
     * Number of the user's private algorithm sessions, refreshed from the server list.
     */
    object sessionCount : Setting<Int>("sessionCount", 0)

    /**
     * Update time (epoch ms) of the oldest session in the last top list; reads 0 until written.
     */
    object algorithm_session_update_count : Setting<Long>("algorithm_session_update_count", 0L)

    object Setting_7cfaef70 : Setting<Boolean>("7cfaef70", true)

    object Setting_a6801063 : Setting<Boolean>("a6801063", true)

    object Setting_a6801064 : Setting<Boolean>("a6801064", true)

    object SizeScaleSetting : Setting<Float>("UaOuKp5V", 18.0f)

    object SpacingScaleSetting : Setting<Float>("UtuzLQuB", 68.0f)

    object OutlineScaleSetting : Setting<Float>("UtuzL03B", 12.0f)

    object ScrambleImageSizeSetting : Setting<Int>("p2uzL03B", 128)

    object PortraitTimerBias : Setting<Int>("p2u1303B", 38)

    object LandscapeTimerBias : Setting<Int>("p2a1303B", 60)

    object PortraitInputLineBias : Setting<Int>("p2a13040", 38)

    object LandscapeInputLineBias : Setting<Int>("p2a13041", 25)

    object PortraitInputTextSize : Setting<Int>("p2a13044", 48)

    object LandscapeInputTextSize : Setting<Int>("p2a13045", 32)

    object PortraitNumberTextSize : Setting<Int>("p2a13046", 26)

    object LandscapeNumberTextSize : Setting<Int>("p2a13047", 18)

    object PortraitNumberPadding : Setting<Int>("p2a13050", 16)

    object LandscapeNumberPadding : Setting<Int>("p2a13051", 8)

    object PortraitInputLayoutBias : Setting<Int>("p2a13048", 100)

    object LandscapeInputLayoutBias : Setting<Int>("p2a13049", 60)

    object ShowRenderSetting : Setting<Int>("P455nnkx", 1) {

        override fun setValue(value: Int) {
            super.setValue(value)
            // The flag is true only when the value equals ENABLED_VALUE (1); the default 1 matches
            // it, but the flag is set only when setValue is called.
            AppConfig.initialized = value == ENABLED_VALUE
        }

        const val ENABLED_VALUE = 1
    }

    object Setting_i174x7ks : Setting<Long>("i174x7ks", 0L)

    object Setting_21372b6a : Setting<Int?>("21372b6a", null)

    object LeftMarginSetting : Setting<Int>("e316d8b4", -1)

    object TopMarginSetting : Setting<Int>("b5671729", -1)

    object RightMarginSetting : Setting<Int>("939c2cf7", -1)

    object BottomMarginSetting : Setting<Int>("643a3bf9", -1)

    object ShadowXSetting : Setting<Int>("4be2d9b3", -1)

    object ShadowYSetting : Setting<Int>("d5c04678", -1)

    object OutlineWidthSetting : Setting<Int>("86eb7e93", -1)

    object LineSpacingSetting : Setting<Int>("522c5f30", -1)

    object Setting_9jkg12va : Setting<Boolean>("9jkg12va", true)

    object Setting_0kjh1s8b : Setting<Boolean>("0kjh1s8b", true)

    object Setting_34sh1s8b : Setting<Boolean>("34sh1s8b", false)

    object Setting_34sh12a1 : Setting<String>("34sh12a1", "")

    object Setting_72sa12a1 : Setting<Int?>("72sa12a1", null)

    object Setting_7uha13xa : Setting<Boolean>("7uha13xa", true)

    object Setting_01lf1d1s : Setting<Boolean>("01lf1d1s", true)

    object Setting_ak28bvc1 : Setting<Boolean>("ak28bvc1", true)

    object Setting_7uh41axb : Setting<Int?>("7uh41axb", null)

    object Setting_85de4d29 : Setting<Int?>("85de4d29", null)

    object Setting_ba633e37 : Setting<Int?>("ba633e37", null)

    object Setting_35ec0001 : Setting<Int?>("35ec0001", null)

    object Setting_35ec0002 : Setting<Int?>("35ec0002", null)

    object Setting_16c71b43 : Setting<Int?>("16c71b43", null)

    object Setting_8844ba6c : Setting<Int?>("8844ba6c", null)

    object Setting_L8844ba6d : Setting<Boolean>("L8844ba6d", false)

    object Setting_8841ba6c : Setting<Int>("8841ba6c", 1)

    object Setting_8842ba6c : Setting<Long>("8842ba6c", 0)

    object Setting_8844ba6d : Setting<Boolean>("8844ba6d", true)

    object Setting_8844ba6e : Setting<Boolean>("8844ba6e", false)

    object Setting_8844ba6f : Setting<Int>("8844ba6f", 0)

    object ShowSoundSetting : Setting<Int>("8844ba70", 0) {

        override fun setValue(value: Int) {
            super.setValue(value)
            // The flag is true only for 1; the default 0 leaves it off, and it changes only
            // through setValue.
            AppConfig.debugMode = value == ENABLED_VALUE
        }

        val ENABLED_VALUE = 1
    }

    object Setting_8844ba71 : Setting<Int>("8844ba71", 1000)

    object Setting_8844ba72 : Setting<Boolean>("8844ba72", true)

    object Setting_1744ba71 : Setting<Boolean>("1744ba71", false)

    object Setting_231ac863 : Setting<Boolean>("231ac863", false)

    object Setting_241ac863 : Setting<Int>("241ac863", 3)

    /**
     * One key per item, e.g. item "x" gives "251ac863_x"; reads as an empty string until written.
     */
    class AlgorithmItemSetting(item: String) : Setting<String>("251ac863_" + item, "")

    /**
     * Same default as WcaInspectionSetting (true; a nested object's constructor cannot read its
     * sibling), so both start equal; stored under its own key, so later writes do not sync.
     */
    object WcaInspectionDefaultSetting : Setting<Boolean>("1619490449", true)

    /**
     * Default taken from InspectionTimeSetting's default (15) but stored separately.
     */
    object InspectionTimeDefaultSetting : Setting<Int>("1619490478", 15)

    object ColorIndexSetting : Setting<Int>("ColorIndex", 0)

    object AlignmentSetting : Setting<Int>("Alignment", 0)

    object UseCustomColorSetting : Setting<Boolean>("UseCustomColor", true)

    // Whether times are typed in on the keypad instead of timed; off until the timer's add button turns it on.
    object InputModeSetting : Setting<Boolean>("InputMode", false)

    object FlashOnChangeSetting : Setting<Boolean>("FlashOnChange", true)

    object FadeOutSetting : Setting<Boolean>("FadeOut", true)

    object ShowRankSetting : Setting<Boolean>("ShowRank", true)

    object PulseEffectSetting : Setting<Boolean>("PulseEffect", true)

    object HideInactiveSetting : Setting<Boolean>("HideInactive", false)

    object PrimaryColorSetting : Setting<Int?>("PrimaryColor", null)

    object SecondaryColorSetting : Setting<Int?>("SecondaryColor", null)

    object AccentColorSetting : Setting<Int?>("AccentColor", null)

    object BackgroundColorSetting : Setting<Int?>("BackgroundColor", null)

    object BestColorSetting : Setting<Int?>("BestColor", null)

    object NegativeColorSetting : Setting<Int?>("NegativeColor", null)

    object NeutralColorSetting : Setting<Int?>("NeutralColor", null)

    // How many private algorithm sessions the user has: raised on create, lowered on remote delete,
    // reset from the server list.
    object SessionCountSetting : Setting<Int>("SessionCount", 0)

    // Set once the long-press hint of the case list has been shown.
    object CaseListHintSetting : Setting<Boolean>("CaseListHint", false)

    companion object {
        val algorithmSpeed get() = SettingPref(AlgorithmSpeedSetting)
        val speedV2 get() = SettingPref(ResetAlgorithmSpeedSetting)
        val speedV3 get() = SettingPref(ReconstructionSpeedSetting)
        val puzzleStyle get() = ShowModelStyle
        // The colour of prefix/suffix notes that have none (Me → Algorithm's prefix/suffix colour row), or null.
        val noteColor get() = SettingPref(AlgorithmPrefixColorSetting)
        val reminderSetting get() = PublicSessionTipSetting
        val AlgorithmCountSetting get() = SettingPref(CaseCountSetting)
        val AlgorithmCount get() = SettingPref(CaseCountSetting)
        val columnCount get() = SettingPref(CaseCountSetting)
        val ThreeDModelSetting get() = SettingPref(ThreeDModelPrefSetting)
        val PracticeOnTap get() = SettingPref(ThreeDModelPrefSetting)
        val HideLearnedSetting get() = SettingPref(HideLearnedPrefSetting)
        val sessionCount get() = SessionCountSetting
        val customCubeDisplay get() = HideLearnedPrefSetting
        val showCaseListHint get() = CaseListHintSetting
        val inputModeHolder get() = InputModeSetting
    }
}
