package app.cube.timer

import app.event.ScrambleSizeChanged
import app.event.SetValue
import app.event.Setting
import app.event.StatisticsTextSizeChanged
import app.event.TimerSizeChanged
import app.flow.postEvent
import app.migration.SessionManager
import app.store2.Mutation
import io.reactivex.ObservableEmitter

/**
 * Saves a text size picked in a dialog: the timer setting and the stored setting are written, and
 * the change event posted, only on a real change. The row always gets the value. Without further
 * arguments it is the scramble text size (ScrambleSizeChanged).
 */
open class FloatSettingSetter protected constructor(
    private val emitter: ObservableEmitter<Mutation>,
    private val current: () -> Float,
    private val save: (Float) -> Unit,
    private val changed: (Float) -> Any,
) : (Int) -> Unit {
    constructor(emitter: ObservableEmitter<Mutation>) : this(
        emitter,
        { SessionManager.timerSetting.scrambleTextSize },
        { SessionManager.timerSetting.scrambleTextSize = it; Setting.SizeScaleSetting.set(it) },
        ::ScrambleSizeChanged,
    )

    override fun invoke(value: Int) {
        val size = value.toFloat()
        if (current() != size) {
            save(size)
            postEvent(changed(size))
        }
        emitter.onNext(SetValue(value))
    }
}

/**
 * Same as FloatSettingSetter, for the timer text size (TimerSizeChanged).
 */
class FloatSettingSetterTwo(emitter: ObservableEmitter<Mutation>) : FloatSettingSetter(
    emitter,
    { SessionManager.timerSetting.timerTextSize },
    { SessionManager.timerSetting.timerTextSize = it; Setting.SpacingScaleSetting.set(it) },
    ::TimerSizeChanged,
)

/**
 * Same as FloatSettingSetter, for the statistics text size (StatisticsTextSizeChanged).
 */
class FloatSettingSetterThree(emitter: ObservableEmitter<Mutation>) : FloatSettingSetter(
    emitter,
    { SessionManager.timerSetting.statisticsTextSize },
    { SessionManager.timerSetting.statisticsTextSize = it; Setting.OutlineScaleSetting.set(it) },
    ::StatisticsTextSizeChanged,
)
