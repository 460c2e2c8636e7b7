package app.cube.model

import app.flow.getStringRes
import com.milerix.app.R

/**
 * The actions a timer gesture can run, in the order of BaseTimerFragment.handleInput's keys: 0
 * delete, 1 penalty, 2 tags, 3 sessions, 4 hint, 5 next scramble, 6 remark, 7 previous scramble.
 */
object GestureActions {
    val names: List<String>
        get() = listOf(
            getStringRes(R.string.delete),
            getStringRes(R.string.modify_penalty),
            getStringRes(R.string.tags),
            getStringRes(R.string.session),
            getStringRes(R.string.hint),
            getStringRes(R.string.next_scramble),
            getStringRes(R.string.remark),
            getStringRes(R.string.previous_scramble)
        )
}
