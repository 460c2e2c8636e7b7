package app.core.ui.main.timer

import app.solve.input.BaseTimerFragment

/**
 * The timer screen's constants as its Java helpers read them.
 */
object TimerFragment {
    /** The mode code the scramble image is loaded in, the same as BaseTimerFragment.ZERO. */
    const val MODE = BaseTimerFragment.ZERO
}
