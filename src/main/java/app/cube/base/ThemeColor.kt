/*
 * Defines a closed set of colour slots, each carrying a numeric id. Most slots are singletons; the
 * two clock variants are data classes. When an instance is created, its colour is loaded from the
 * settings store under "glcolor_<id>", falling back to the slot's defaultColor(). Callers read a
 * slot through resolveColor() or rgbComponents, which may substitute the default for slots flagged
 * to follow the theme. Callers write through setCachedColor(), which updates the in-memory value
 * and the store together. nextTheme() links some slots into two-member cycles, and the companion's
 * named aliases return those same singletons, so an alias shares its target's stored colour.
 */
package app.cube.base

import android.graphics.Color
import app.flow.AppConfig
import app.flow.getColor
import app.flow.algorithm.SettingsHolder
import app.storage.ActionDispatcher
import app.storage.NoPenalty
import com.milerix.app.R

/**
 * colorId is the only thing that separates one slot's saved colour from another's, so two
 * subclasses given the same id read and overwrite the same setting. followsTheme only matters
 * inside resolveColor.
 */
sealed class ThemeColor(val colorId: Int = 0, private val followsTheme: Boolean = false) {
    /**
     * Supplies the colour used when nothing is stored under this slot's key, and the colour
     * resolveColor returns when the theme check applies.
     */
    abstract fun defaultColor(): Int
    /**
     * Slots that override this form mutual pairs. For example, Yellow600Theme returns WhiteTheme,
     * and WhiteTheme returns Yellow600Theme, so calling it twice gets back to the start. Every
     * other slot returns null.
     */
    open fun nextTheme(): ThemeColor? {
        return null
    }
    /**
     * Runs in the base constructor, so defaultColor() is called before any subclass state exists.
     * The store is read once per instance, which for the objects means once per process. Example:
     * GreenTheme reads key "glcolor_1" and keeps that value until setCachedColor replaces it.
     */
    private var cachedColor = (SettingsHolder.settings ?: NoPenalty.instance).getInt(
        "glcolor_" + colorId.toString(), defaultColor()
    )
    // RGB components of the resolved color, each scaled to 0..1
    val rgbComponents: FloatArray get() = run {
        // Wrapping the single colour in an array lets the loop below index it as i[j].
        val i = intArrayOf(resolveColor())
        // The loop runs only for j = 0, filling indices 0, 1 and 2. The alpha channel is dropped.
        // Example: a red channel of 255 gives 1.0, and one of 51 gives 0.2.
        FloatArray(3).also { fs ->
            for (j in 0 until 1) {
                fs[3 * j] = Color.red(i[j]) / 255.0f
                fs[3 * j + 1] = Color.green(i[j]) / 255.0f
                fs[3 * j + 2] = Color.blue(i[j]) / 255.0f
            }
        }
    }
    /**
     * Evaluated on every call, so a change in service visibility or in ActionDispatcher.version
     * changes the result without touching the stored colour.
     */
    fun resolveColor(): Int {
        // Only slots built with followsTheme = true can skip the stored color. A null service
        // counts as not visible. When the service is not visible and ActionDispatcher.version is
        // above 38, defaultColor() wins. In every other case the stored or default color is
        // returned.
        return if (followsTheme && AppConfig.service?.isVisible != true && ActionDispatcher.version > 38) defaultColor() else cachedColor
    }
    /**
     * The field is assigned before the write, so getCachedColor and resolveColor see the new
     * colour at once. For a followsTheme slot, resolveColor can still return defaultColor() after
     * this call.
     */
    fun setCachedColor(color: Int) {
        cachedColor = color
        val editor = (SettingsHolder.settings ?: NoPenalty.instance).edit()
        // This key must stay identical to the one built in the cachedColor initializer, or the
        // saved colour would not be found on the next start.
        editor.putInt("glcolor_$colorId", color)
        editor.editor.apply()
    }
    // The stored or default color, without the theme check resolveColor makes
    fun getCachedColor(): Int = cachedColor

    /**
     * For the objects this gives names such as "GreenTheme". The two data classes generate their
     * own toString, which includes degree.
     */
    override fun toString(): String {
        return this::class.java.simpleName
    }

    /**
     * Slot names the colour-setting previews (app.shapes) use. Each points at the slot the puzzle
     * drawings read, so a colour picked in a preview is the colour the puzzle shows: the algorithm
     * (updatePaint) slots sit at ids 21 to 38, their scramble partners at the same id plus 100;
     * square-1 is the exception: its model paints 131 to 136, its scrambles 103 to 108.
     */
    companion object {
        /**
         * Each getter returns an existing singleton, so aliases share colorId and saved colour
         * with their target. For example, UpdatedPaint and StandardOutlineTheme both resolve to
         * PrimaryTextDayTheme (id 38).
         */
        val UpdatedPaint: ThemeColor get() = PrimaryTextDayTheme
        val FixedPaint: ThemeColor get() = Grey800FixedTheme
        /**
         * Chained alias: this reads UpdatedPaint, which in turn yields PrimaryTextDayTheme.
         */
        val StandardOutlineTheme: ThemeColor get() = UpdatedPaint
        val ThemeOutline: ThemeColor get() = FixedPaint

        /**
         * The Updated square slots are alias objects with no nextTheme. The Fixed square slots are
         * cycle objects whose nextTheme swaps within the group. For example, FixedSquareLeft (105)
         * steps to Red600CycleTheme, which is FixedSquareRight.
         */
        val UpdatedSquareLeft: ThemeColor get() = Orange600CycleThemeAlias135
        val UpdatedSquareMiddle: ThemeColor get() = Green700CycleThemeAlias133
        val UpdatedSquareRight: ThemeColor get() = Red600CycleThemeAlias134
        val UpdatedSquareFront: ThemeColor get() = Blue800CycleThemeAlias136
        val UpdatedSquareLeftBack: ThemeColor get() = WhiteCycleThemeAlias131
        val UpdatedSquareRightBack: ThemeColor get() = Yellow600CycleThemeAlias132
        val FixedSquareLeft: ThemeColor get() = Orange600CycleTheme
        val FixedSquareMiddle: ThemeColor get() = Green700CycleTheme
        val FixedSquareRight: ThemeColor get() = Red600CycleTheme
        val FixedSquareFront: ThemeColor get() = Blue800CycleTheme
        val FixedSquareLeftBack: ThemeColor get() = WhiteCycleTheme
        val FixedSquareRightBack: ThemeColor get() = Yellow600CycleTheme

        /**
         * The Updated cube slots use ids 31 to 36, and the Fixed ones use ids 125 to 130.
         * UpdatedCubeTop (32) and FixedCubeTop (126) both default to md_white_1000 but are saved
         * separately.
         */
        val UpdatedCubeTop: ThemeColor get() = WhiteThemeAlias32
        val UpdatedCubeInnerLeft: ThemeColor get() = Green700ThemeAlias34
        val UpdatedCubeInnerRight: ThemeColor get() = Red600ThemeAlias33
        val UpdatedCubeOuterLeft: ThemeColor get() = Orange600ThemeAlias36
        val UpdatedCubeOuterRight: ThemeColor get() = Blue800ThemeAlias35
        val UpdatedCubeLower: ThemeColor get() = Yellow600ThemeAlias31
        val FixedCubeTop: ThemeColor get() = WhiteCycleThemeAlias126
        val FixedCubeInnerLeft: ThemeColor get() = Green700CycleThemeAlias128
        val FixedCubeInnerRight: ThemeColor get() = Red600CycleThemeAlias129
        val FixedCubeOuterLeft: ThemeColor get() = Orange600CycleThemeAlias130
        val FixedCubeOuterRight: ThemeColor get() = Blue800CycleThemeAlias127
        val FixedCubeLower: ThemeColor get() = Yellow600CycleThemeAlias125

        /**
         * The Updated triangle slots use ids 21 to 24, and the Fixed ones use ids 121 to 124. None
         * of these eight overrides nextTheme.
         */
        val UpdatedTriangleTop: ThemeColor get() = Blue800ThemeAlias22
        val UpdatedTriangleLeft: ThemeColor get() = Green700ThemeAlias23
        val UpdatedTriangleRight: ThemeColor get() = Red600ThemeAlias24
        val UpdatedTriangleMiddle: ThemeColor get() = Yellow600ThemeAlias21
        val FixedTriangleTop: ThemeColor get() = Blue800CycleThemeAlias123
        val FixedTriangleLeft: ThemeColor get() = Green700CycleThemeAlias124
        val FixedTriangleRight: ThemeColor get() = Red600CycleThemeAlias122
        val FixedTriangleMiddle: ThemeColor get() = Yellow600CycleThemeAlias121
    }

    /**
     * Id 0 is also the constructor's default colorId, so a subclass that omitted its id would
     * share key "glcolor_0" with this slot.
     */
    object TransparentTheme : ThemeColor(0) {
        override fun defaultColor(): Int {
            return Color.TRANSPARENT
        }
    }

    object GreenTheme : ThemeColor( 1) {
        override fun defaultColor(): Int {
            return Color.GREEN
        }
    }

    /**
     * First slot with followsTheme = true, so resolveColor may ignore its stored colour.
     */
    object GreyTheme : ThemeColor( 2, true) {
        override fun defaultColor(): Int {
            return Color.GRAY
        }
    }

    /**
     * Yellow600Theme and WhiteTheme (ids 3 and 4) follow the theme and point at each other through
     * nextTheme.
     */
    object Yellow600Theme : ThemeColor( 3, true) {
        override fun defaultColor(): Int {
            return getColor(R.color.md_yellow_600)
        }

        override fun nextTheme(): ThemeColor? {
            return WhiteTheme
        }
    }

    object WhiteTheme : ThemeColor( 4, true) {
        override fun defaultColor(): Int {
            return getColor(R.color.md_white_1000)
        }

        override fun nextTheme(): ThemeColor? {
            return Yellow600Theme
        }
    }

    /**
     * Blue800Theme and Green700Theme (ids 5 and 6) form the second theme-following pair.
     */
    object Blue800Theme : ThemeColor( 5, true) {
        override fun defaultColor(): Int {
            return getColor(R.color.md_blue_800)
        }

        override fun nextTheme(): ThemeColor? {
            return Green700Theme
        }
    }

    object Green700Theme : ThemeColor( 6, true) {
        override fun defaultColor(): Int {
            return getColor(R.color.md_green_700)
        }

        override fun nextTheme(): ThemeColor? {
            return Blue800Theme
        }
    }

    /**
     * Red600Theme and Orange600Theme (ids 7 and 8) form the third pair.
     */
    object Red600Theme : ThemeColor( 7, true) {
        override fun defaultColor(): Int {
            return getColor(R.color.md_red_600)
        }

        override fun nextTheme(): ThemeColor? {
            return Orange600Theme
        }
    }

    object Orange600Theme : ThemeColor( 8, true) {
        override fun defaultColor(): Int {
            return getColor(R.color.md_orange_600)
        }

        override fun nextTheme(): ThemeColor? {
            return Red600Theme
        }
    }

    /**
     * Ids 9 to 20 neither follow the theme nor cycle, so resolveColor always returns their stored
     * or default colour.
     */
    object Grey500Theme : ThemeColor( 9) {
        override fun defaultColor(): Int {
            return getColor(R.color.md_grey_500)
        }
    }

    object Amber500Theme : ThemeColor( 10) {
        override fun defaultColor(): Int {
            return getColor(R.color.md_amber_500)
        }
    }

    object Pink500Theme : ThemeColor( 11) {
        override fun defaultColor(): Int {
            return getColor(R.color.md_pink_500)
        }
    }

    object LightGreen500Theme : ThemeColor( 12) {
        override fun defaultColor(): Int {
            return getColor(R.color.md_light_green_500)
        }
    }

    object Orange500Theme : ThemeColor( 13) {
        override fun defaultColor(): Int {
            return getColor(R.color.md_orange_500)
        }
    }

    object LightBlue500Theme : ThemeColor( 14) {
        override fun defaultColor(): Int {
            return getColor(R.color.md_light_blue_500)
        }
    }

    object PlainWhiteTheme : ThemeColor( 15) {
        override fun defaultColor(): Int {
            return getColor(R.color.white)
        }
    }

    object Red500Theme : ThemeColor( 16) {
        override fun defaultColor(): Int {
            return getColor(R.color.md_red_500)
        }
    }

    object Blue500Theme : ThemeColor( 17) {
        override fun defaultColor(): Int {
            return getColor(R.color.md_blue_500)
        }
    }

    object PlainYellowTheme : ThemeColor( 18) {
        override fun defaultColor(): Int {
            return getColor(R.color.yellow)
        }
    }

    object DeepPurple500Theme : ThemeColor( 19) {
        override fun defaultColor(): Int {
            return getColor(R.color.md_deep_purple_500)
        }
    }

    object Green500Theme : ThemeColor( 20) {
        override fun defaultColor(): Int {
            return getColor(R.color.md_green_500)
        }
    }

    /**
     * Takes its default from Yellow600Theme but keeps its own key, "glcolor_21". Because
     * followsTheme is false here, it keeps its stored colour in the case where Yellow600Theme
     * would switch to its default.
     */
    object Yellow600ThemeAlias21 : ThemeColor( 21) {
        override fun defaultColor(): Int {
            return Yellow600Theme.defaultColor()
        }
    }

    object Blue800ThemeAlias22 : ThemeColor( 22) {
        override fun defaultColor(): Int {
            return Blue800Theme.defaultColor()
        }
    }

    object Green700ThemeAlias23 : ThemeColor( 23) {
        override fun defaultColor(): Int {
            return Green700Theme.defaultColor()
        }
    }

    object Red600ThemeAlias24 : ThemeColor( 24) {
        override fun defaultColor(): Int {
            return Red600Theme.defaultColor()
        }
    }

    /**
     * Ids 25 to 30 use the same resources as the theme pairs but without followsTheme or
     * nextTheme.
     */
    object Yellow600FixedTheme : ThemeColor( 25) {
        override fun defaultColor(): Int {
            return getColor(R.color.md_yellow_600)
        }
    }

    object WhiteArgbTheme : ThemeColor( 26) {
        override fun defaultColor(): Int {
            return -0x1
        }

    }

    object Blue800FixedTheme : ThemeColor( 27) {
        override fun defaultColor(): Int {
            return getColor(R.color.md_blue_800)
        }
    }

    object Green700FixedTheme : ThemeColor( 28) {
        override fun defaultColor(): Int {
            return getColor(R.color.md_green_700)
        }
    }

    object Red600FixedTheme : ThemeColor( 29) {
        override fun defaultColor(): Int {
            return getColor(R.color.md_red_600)
        }
    }

    object Orange600FixedTheme : ThemeColor( 30) {
        override fun defaultColor(): Int {
            return getColor(R.color.md_orange_600)
        }
    }

    object Yellow600ThemeAlias31 : ThemeColor( 31) {
        override fun defaultColor(): Int {
            return Yellow600Theme.defaultColor()
        }
    }

    object WhiteThemeAlias32 : ThemeColor( 32) {
        override fun defaultColor(): Int {
            return WhiteTheme.defaultColor()
        }
    }

    object Red600ThemeAlias33 : ThemeColor( 33) {
        override fun defaultColor(): Int {
            return Red600Theme.defaultColor()
        }
    }

    object Green700ThemeAlias34 : ThemeColor( 34) {
        override fun defaultColor(): Int {
            return Green700Theme.defaultColor()
        }
    }

    object Blue800ThemeAlias35 : ThemeColor( 35) {
        override fun defaultColor(): Int {
            return Blue800Theme.defaultColor()
        }
    }

    object Orange600ThemeAlias36 : ThemeColor( 36) {
        override fun defaultColor(): Int {
            return Orange600Theme.defaultColor()
        }
    }

    /**
     * Black is also what getCachedColor returns for id 37 until a colour is saved.
     */
    object DefaultPieceColor : ThemeColor( 37) {
        override fun defaultColor(): Int {
            return Color.BLACK
        }
    }

    /**
     * Shares its default resource with PrimaryTextFollowingTheme (39), but only the latter can
     * fall back to the default in resolveColor.
     */
    object PrimaryTextDayTheme : ThemeColor( 38) {
        override fun defaultColor(): Int {
            return getColor(R.color.primaryTextColor_Day)
        }
    }

    object PrimaryTextFollowingTheme : ThemeColor( 39, true) {
        override fun defaultColor(): Int {
            return getColor(R.color.primaryTextColor_Day)
        }
    }

    /**
     * Same default resource as Grey800FixedTheme (138), with a separate stored colour.
     */
    object Grey800Theme : ThemeColor(40) {
        override fun defaultColor(): Int {
            return getColor(R.color.md_grey_800)
        }
    }


    /**
     * Ids 103 to 108 form three nextTheme pairs: White with Yellow600, Orange600 with Red600, and
     * Green700 with Blue800. Unlike ids 3 to 8, none of them sets followsTheme.
     */
    object WhiteCycleTheme : ThemeColor(103) {
        override fun defaultColor(): Int {
            return getColor(R.color.md_white_1000)
        }

        override fun nextTheme(): ThemeColor? {
            return Yellow600CycleTheme
        }
    }

    object Yellow600CycleTheme : ThemeColor(104) {
        override fun defaultColor(): Int {
            return getColor(R.color.md_yellow_600)
        }

        override fun nextTheme(): ThemeColor? {
            return WhiteCycleTheme
        }
    }

    object Orange600CycleTheme : ThemeColor(105) {
        override fun defaultColor(): Int {
            return getColor(R.color.md_orange_600)
        }

        override fun nextTheme(): ThemeColor? {
            return Red600CycleTheme
        }
    }

    object Red600CycleTheme : ThemeColor(106) {
        override fun defaultColor(): Int {
            return getColor(R.color.md_red_600)
        }

        override fun nextTheme(): ThemeColor? {
            return Orange600CycleTheme
        }
    }

    object Green700CycleTheme : ThemeColor(107) {
        override fun defaultColor(): Int {
            return getColor(R.color.md_green_700)
        }

        override fun nextTheme(): ThemeColor? {
            return Blue800CycleTheme
        }
    }

    object Blue800CycleTheme : ThemeColor(108) {
        override fun defaultColor(): Int {
            return getColor(R.color.md_blue_800)
        }

        override fun nextTheme(): ThemeColor? {
            return Green700CycleTheme
        }
    }

    /**
     * Same default as WhiteCycleTheme, but with no nextTheme partner.
     */
    object WhiteFixedTheme : ThemeColor(109) {
        override fun defaultColor(): Int {
            return getColor(R.color.md_white_1000)
        }
    }

    /**
     * Takes its default from Green700CycleTheme and is stored under "glcolor_110".
     */
    object Green700CycleThemeAlias110 : ThemeColor(110) {
        override fun defaultColor(): Int {
            return Green700CycleTheme.defaultColor()
        }
    }
    /**
     * parseColor runs on every defaultColor call, including the one made by the base initializer.
     */
    object PurpleTheme : ThemeColor(111) {
        override fun defaultColor(): Int {
            return Color.parseColor("#8313f9")
        }
    }
    object GoldTheme : ThemeColor(112) {
        override fun defaultColor(): Int {
            return Color.parseColor("#f9c700")
        }
    }

    /**
     * Takes its default from Blue800CycleTheme and is stored under "glcolor_113".
     */
    object Blue800CycleThemeAlias113 : ThemeColor(113) {
        override fun defaultColor(): Int {
            return Blue800CycleTheme.defaultColor()
        }
    }

    /**
     * Takes its default from Red600CycleTheme and is stored under "glcolor_114".
     */
    object Red600CycleThemeAlias114 : ThemeColor(114) {
        override fun defaultColor(): Int {
            return Red600CycleTheme.defaultColor()
        }
    }

    object Grey999Theme : ThemeColor(115) {
        override fun defaultColor(): Int {
            return Color.parseColor("#999999")
        }
    }

    object LightBlueTheme : ThemeColor(116) {
        override fun defaultColor(): Int {
            return Color.parseColor("#84d7f9")
        }
    }
    /**
     * Takes its default from Orange600CycleTheme and is stored under "glcolor_117".
     */
    object Orange600CycleThemeAlias117 : ThemeColor(117) {
        override fun defaultColor(): Int {
            return Orange600CycleTheme.defaultColor()
        }
    }

    object LimeTheme : ThemeColor(118) {
        override fun defaultColor(): Int {
            return Color.parseColor("#79ec00")
        }
    }
    object PinkTheme : ThemeColor(119) {
        override fun defaultColor(): Int {
            return Color.parseColor("#f995f9")
        }
    }
    object PaleYellowTheme : ThemeColor(120) {
        override fun defaultColor(): Int {
            return Color.parseColor("#f9f9b6")
        }
    }

    /**
     * Ids 121 to 136 each take their default from a cycle object, so changing a cycle object's
     * resource changes these defaults too. They do not copy its nextTheme.
     */
    object Yellow600CycleThemeAlias121 : ThemeColor(121) {
        override fun defaultColor(): Int {
            return Yellow600CycleTheme.defaultColor()
        }
    }

    object Red600CycleThemeAlias122 : ThemeColor(122) {
        override fun defaultColor(): Int {
            return Red600CycleTheme.defaultColor()
        }
    }

    object Blue800CycleThemeAlias123 : ThemeColor(123) {
        override fun defaultColor(): Int {
            return Blue800CycleTheme.defaultColor()
        }
    }

    object Green700CycleThemeAlias124 : ThemeColor(124) {
        override fun defaultColor(): Int {
            return Green700CycleTheme.defaultColor()
        }
    }

    /**
     * Ids 125 to 130 back the FixedCube companion aliases.
     */
    object Yellow600CycleThemeAlias125 : ThemeColor(125) {
        override fun defaultColor(): Int {
            return Yellow600CycleTheme.defaultColor()
        }
    }

    object WhiteCycleThemeAlias126 : ThemeColor(126) {
        override fun defaultColor(): Int {
            return WhiteCycleTheme.defaultColor()
        }
    }

    object Blue800CycleThemeAlias127 : ThemeColor(127) {
        override fun defaultColor(): Int {
            return Blue800CycleTheme.defaultColor()
        }
    }

    object Green700CycleThemeAlias128 : ThemeColor(128) {
        override fun defaultColor(): Int {
            return Green700CycleTheme.defaultColor()
        }
    }

    object Red600CycleThemeAlias129 : ThemeColor(129) {
        override fun defaultColor(): Int {
            return Red600CycleTheme.defaultColor()
        }
    }

    object Orange600CycleThemeAlias130 : ThemeColor(130) {
        override fun defaultColor(): Int {
            return Orange600CycleTheme.defaultColor()
        }
    }

    /**
     * Ids 131 to 136 back the UpdatedSquare companion aliases.
     */
    object WhiteCycleThemeAlias131 : ThemeColor(131) {
        override fun defaultColor(): Int {
            return WhiteCycleTheme.defaultColor()
        }
    }

    object Yellow600CycleThemeAlias132 : ThemeColor(132) {
        override fun defaultColor(): Int {
            return Yellow600CycleTheme.defaultColor()
        }
    }

    object Green700CycleThemeAlias133 : ThemeColor(133) {
        override fun defaultColor(): Int {
            return Green700CycleTheme.defaultColor()
        }
    }

    object Red600CycleThemeAlias134 : ThemeColor(134) {
        override fun defaultColor(): Int {
            return Red600CycleTheme.defaultColor()
        }
    }

    object Orange600CycleThemeAlias135 : ThemeColor(135) {
        override fun defaultColor(): Int {
            return Orange600CycleTheme.defaultColor()
        }
    }

    object Blue800CycleThemeAlias136 : ThemeColor(136) {
        override fun defaultColor(): Int {
            return Blue800CycleTheme.defaultColor()
        }
    }

    /**
     * Reached through FixedPaint and ThemeOutline.
     */
    object Grey800FixedTheme : ThemeColor(138) {
        override fun defaultColor(): Int {
            return getColor(R.color.md_grey_800)
        }
    }

    /**
     * Unlike the objects, each construction makes a new instance that reads "glcolor_139" again.
     * Equality compares degree only, so two instances with the same degree are equal whatever
     * colour either holds.
     */
    data class UpScrambleClockTheme(
        override var degree: Int
    ) : ThemeColor(139), Counter {
        /**
         * A stored colour of 0 and no stored colour cannot be told apart through getCachedColor.
         */
        override fun defaultColor(): Int {
            return 0
        }
    }

    /**
     * Same behaviour as UpScrambleClockTheme, but stored under key "glcolor_140".
     */
    data class DownScrambleClockTheme(
        override var degree: Int
    ) : ThemeColor(140), Counter{
        override fun defaultColor(): Int {
            return 0
        }
    }
}
