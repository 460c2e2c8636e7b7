/*
 * Reads timer display preferences from Setting objects into properties when an instance is built,
 * and formats solve times. Only splitIndices writes changes back to storage; assigning any other
 * property changes this instance alone. formatTime gives whole units and formatMillis the
 * fraction, and the span-building methods join them with a smaller fraction.
 */
package app.event

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.RelativeSizeSpan
import app.event.Setting.*
import app.theme.ThemeManager
import java.text.DecimalFormat

/**
 * Timer display settings, read from the stored settings
 */
class TimerDisplaySettings {
    var mode = InputTimeTypeSetting.get()
    var showLeadingZeros = WcaInspectionSetting.get()
    var delayMillis = StartDelaySetting.get().toLong()
    var showScrambleImage = ShowScrambleImageSetting.get(true)
    var sizeScale = SizeScaleSetting.get()
    var scrambleImageSize = ScrambleImageSizeSetting.get()
    var spacingScale = SpacingScaleSetting.get()
    var outlineScale = OutlineScaleSetting.get()
    var colorIndex = ColorIndexSetting.get()
    var alignment = AlignmentSetting.get()
    var hideTime = HideTimeWhileSolvingSetting.get(false)
    var useBold = ShowSessionStatisticsSetting.get(true)
    var showOperation = ShowQuickActionButtonsSetting.get(true)
    var opacity = InspectionTimeSetting.get(15)
    var watchEnabled = BackCancelSolveSetting.get()
    var showScrambleLayout = GenerateScrambleSetting.get(true)
    /**
     * Splits on comma-space and drops parts that are not integers, so stored text "1, x, 3" gives
     * [1, 3].
     */
    var splitIndices = HintSetting.get().split(", ").mapNotNull { it.toIntOrNull() }
        set(value) {
            // Writes only when the list changes; joinToString's default separator is comma-space,
            // matching the parse above.
            if (field != value) {
                field = value
                HintSetting.set(value.joinToString { it.toString() })
            }
        }
    var timeFormat = TimeFormatterSetting.get()
    var millisDigits = TimeDecimalsSetting.get()
    var leftMargin = LeftMarginSetting.get()
    var topMargin = TopMarginSetting.get()
    var rightMargin = RightMarginSetting.get()
    var bottomMargin = BottomMarginSetting.get()
    var shadowX = ShadowXSetting.get()
    var shadowY = ShadowYSetting.get()
    var outlineWidth = OutlineWidthSetting.get()
    var lineSpacing = LineSpacingSetting.get()
    var useCustomColor = InputModeSetting.get()
    var flashOnChange = FlashOnChangeSetting.get(true)
    var fadeOut = FadeOutSetting.get(true)
    var showRank = ShowRankSetting.get(true)
    var pulseEffect = PulseEffectSetting.get(true)
    var hideInactive = HideInactiveSetting.get(false)
    
    // Color settings
    var primaryColor = PrimaryColorSetting.readInt()
    var secondaryColor = SecondaryColorSetting.readInt()
    var accentColor = AccentColorSetting.readInt()
    var backgroundColor = BackgroundColorSetting.readInt()
    var bestColor = BestColorSetting.readInt()
    var negativeColor = NegativeColorSetting.readInt()
    var neutralColor = NeutralColorSetting.readInt()

    // Timer screen buttons, tab swiping and the portrait timer distance (percent)
    var showNextScrambleButton = ShowNextScrambleButtonSetting.get(true)
    var showPreviousScrambleButton = ShowPreviousScrambleButtonSetting.get(true)
    var showInputButton = ShowInputButtonSetting.get(true)
    var showHintsButton = ShowHintsButtonSetting.get(true)
    var allowSwipingTabs = AllowSwipingTabsSetting.get(true)
    var timerDistance = PortraitTimerBias.get()

    /**
     * The colour of text over the timer (its headers), the timer's own colour; a null stored
     * colour falls back to the theme's primary colour, as getBestColor does.
     */
    val textColor: Int get() = secondaryColor ?: ThemeManager.instance.getTheme().primaryColor

    /**
     * Uses bestColor when it is set, otherwise the current theme's primary colour, looked up at
     * each call.
     */
    fun getBestColor(): Int {
        return bestColor ?: ThemeManager.instance.getTheme().primaryColor
    }

    /**
     * Truncates to whole seconds, then picks a layout by timeFormat: 2 keeps plain seconds, 1
     * stops at minutes, and other values add hours from 3600 s. For example, 3725000 ms is 3725 s
     * and gives 1:02:05 with timeFormat 0, 62:05 with 1 and 3725 with 2; anything under 60 s is
     * plain seconds.
     */
    fun formatTime(time: Long): String {
        val sec = time / 1000
        val format = DecimalFormat("00")
        return if (sec >= 60 && timeFormat != 2) {
            if (sec >= 3600 && timeFormat != 1) "${sec / 3600}:${format.format((sec - (sec / 3600) * 3600) / 60)}:${format.format(sec % 60)}" else "${sec / 60}:${format.format(sec % 60)}"
        } else sec.toString()
    }

    /**
     * A millisDigits of 1 gives hundredths, 2 gives tenths and anything else three-digit
     * milliseconds; for 65432 ms that is 43, 4 and 432.
     */
    fun formatMillis(time: Long): String =
        when (millisDigits) {
            1 -> DecimalFormat("00").format(time / 10 % 100)
            2 -> DecimalFormat("0").format(time / 100 % 10)
            else -> DecimalFormat("000").format(time % 1000)
        }

    /**
     * For 65432 ms with timeFormat 0 and default digits, this gives 1:05 followed by a 70%-sized
     * .432.
     */
    fun formatWithMillis(time: Long): SpannedString {
        val formatTime = formatTime(time)
        return SpannableStringBuilder().apply {
            append(formatTime)
            val style = RelativeSizeSpan(0.7f)
            // The start is taken before the dot, so the span covers the dot and fraction but not
            // the whole part.
            val start = this.length
            append(".")
            append(formatMillis(time))
            setSpan(style, start, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }.let(::SpannedString)
    }

    /**
     * A solve time as plain text, as formatSpanned shows it: "1:05.432", "1:05.432+" for penalty
     * 1 (+2), "DNF" for penalty 2.
     */
    @JvmOverloads
    fun format(time: Long, penalty: Int = 0): String = formatSpanned(time, penalty).toString()

    /**
     * Gives the same text as formatWithMillis, as a plain String with no size span.
     */
    fun formatSecondsMillis(time: Long): String {
        return "${formatTime(time)}.${formatMillis(time)}"
    }

    /**
     * Modifier 0 and unknown values give formatWithMillis, 1 adds a plus sign, and 2 ignores time
     * and returns unstyled DNF.
     */
    fun formatSpanned(time: Long, modifier: Int) =
        when (modifier) {
            0 -> formatWithMillis(time)
            1 -> SpannableStringBuilder().apply {
                append(formatTime(time))
                val style = RelativeSizeSpan(0.7f)
                val start = this.length
                append(".")
                append(formatMillis(time))
                // The plus sign is appended before setSpan, so it is shrunk along with the
                // fraction.
                append("+")
                setSpan(style, start, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }.let(::SpannedString)
            2 -> SpannableStringBuilder().apply {
                append("DNF")
            }.let(::SpannedString)
            else -> formatWithMillis(time)
        }
}
