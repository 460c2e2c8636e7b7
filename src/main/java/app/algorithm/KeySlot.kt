/*
 * Base for key slots: each subclass passes a fixed index that names its preference entry, and
 * supplies a label and optionally its own default colour. The stored colour is read once when the
 * slot is built and then cached; color serves it or the default, and setColor updates the cache
 * and the preferences together. fromIndex turns an index back into the shared slot object held by
 * AppConfig.defaultOptions.
 */
package app.algorithm

import app.flow.AppConfig
import app.theme.ThemeManager

sealed class KeySlot(keyIndex: Int) {
    /**
     * Must stay above colorField, whose initializer reads prefKey and therefore index; moved below
     * it, every slot would read "alg_color_0" instead of, say, "alg_color_9".
     */
    val index: Int = keyIndex

    open val defaultColor: Int get() = ThemeManager.instance.getTheme().accentColor

    abstract val label: String
    val prefKey get() = "alg_color_$index"

    // Color chosen by the user; null falls back to defaultColor.
    private var colorField: Int? =
        if (AppConfig.prefs.preferences.contains(prefKey)) AppConfig.prefs.getInt(prefKey, 0) else null

    val color: Int
        get() = colorField ?: defaultColor

    fun setColor(value: Int?) {
        // Equal values skip the write; null deletes the stored entry so the default applies again.
        if (colorField != value) {
            colorField = value
            if (value != null) {
                val prefsEditor = AppConfig.prefs.edit()
                prefsEditor.putInt(prefKey, value)
                prefsEditor.editor.apply()
            } else {
                val prefsEditor = AppConfig.prefs.edit()
                prefsEditor.editor.remove(prefKey)
                prefsEditor.editor.apply()
            }
        }
    }

    companion object {
        @JvmStatic
        fun fromIndex(i: Int): KeySlot? = when (i) {
            0 -> AppConfig.defaultOptions.none
            1 -> AppConfig.defaultOptions.rightThumb
            2 -> AppConfig.defaultOptions.rightIndex
            3 -> AppConfig.defaultOptions.rightMiddle
            4 -> AppConfig.defaultOptions.rightRing
            5 -> AppConfig.defaultOptions.rightLittle
            6 -> AppConfig.defaultOptions.leftThumb
            7 -> AppConfig.defaultOptions.leftIndex
            8 -> AppConfig.defaultOptions.leftMiddle
            9 -> AppConfig.defaultOptions.leftRing
            10 -> AppConfig.defaultOptions.leftLittle
            11 -> AppConfig.defaultOptions.comma
            12 -> AppConfig.defaultOptions.leftBracket
            13 -> AppConfig.defaultOptions.rightBracket
            14 -> AppConfig.defaultOptions.extra1
            15 -> AppConfig.defaultOptions.extra2
            16 -> AppConfig.defaultOptions.extra3
            17 -> AppConfig.defaultOptions.enter
            else -> null
    }
}
}
