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
 * Saves the scramble text size picked in the dialog: the timer setting and the stored setting are
 * written, and ScrambleSizeChanged posted, only on a real change. The row always gets the value.
 */
class FloatSettingSetter(private val emitter: ObservableEmitter<Mutation>) : (Int) -> Unit {
    override fun invoke(value: Int) {
        val size = value.toFloat()
        val timerSetting = SessionManager.timerSetting
        if (timerSetting.scrambleTextSize != size) {
            timerSetting.scrambleTextSize = size
            Setting.SizeScaleSetting.set(size)
            postEvent(ScrambleSizeChanged(size))
        }
        emitter.onNext(SetValue(value))
    }
}

/**
 * Same as FloatSettingSetter, for the timer text size (TimerSizeChanged).
 */
class FloatSettingSetterTwo(private val emitter: ObservableEmitter<Mutation>) : (Int) -> Unit {
    override fun invoke(value: Int) {
        val size = value.toFloat()
        val timerSetting = SessionManager.timerSetting
        if (timerSetting.timerTextSize != size) {
            timerSetting.timerTextSize = size
            Setting.SpacingScaleSetting.set(size)
            postEvent(TimerSizeChanged(size))
        }
        emitter.onNext(SetValue(value))
    }
}

/**
 * Same as FloatSettingSetter, for the statistics text size (StatisticsTextSizeChanged).
 */
class FloatSettingSetterThree(private val emitter: ObservableEmitter<Mutation>) : (Int) -> Unit {
    override fun invoke(value: Int) {
        val size = value.toFloat()
        val timerSetting = SessionManager.timerSetting
        if (timerSetting.statisticsTextSize != size) {
            timerSetting.statisticsTextSize = size
            Setting.OutlineScaleSetting.set(size)
            postEvent(StatisticsTextSizeChanged(size))
        }
        emitter.onNext(SetValue(value))
    }
}
