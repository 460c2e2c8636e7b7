package app.cube.timer

import app.flow.getStringRes
import com.milerix.app.R

/**
 * Text-size dialog preview of the scramble text: the sample scramble, whatever the size.
 */
class FloatSettingFormatter(private val scramble: String) : (Int) -> CharSequence {
    override fun invoke(size: Int): CharSequence = scramble
}

/**
 * Text-size dialog preview of the timer text size, as a percentage of the default size (68):
 * 68 gives "100%", 34 gives "50%".
 */
class PercentageFormatter private constructor() : (Int) -> CharSequence {
    override fun invoke(size: Int): CharSequence = "${size * 100 / DEFAULT_SIZE}%"

    companion object {
        private const val DEFAULT_SIZE = 68

        @JvmField
        val INSTANCE = PercentageFormatter()
    }
}

/**
 * Text-size dialog preview of the statistics text size: always the "Statistics" label.
 */
class FixedLabelFormatter private constructor() : (Int) -> CharSequence {
    override fun invoke(size: Int): CharSequence = getStringRes(R.string.statistics)

    companion object {
        @JvmField
        val INSTANCE = FixedLabelFormatter()
    }
}
