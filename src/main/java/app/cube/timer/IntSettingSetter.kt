package app.cube.timer

import app.event.ScrambleImageSizeChanged
import app.event.SetValue
import app.event.Setting
import app.flow.postEvent
import app.migration.SessionManager
import app.store2.Mutation
import io.reactivex.ObservableEmitter

/**
 * Saves a size picked in a seek-bar dialog: stored (and the change event posted) only on a real
 * change; the row always gets the value. Without further arguments it is the scramble image size
 * (ScrambleImageSizeChanged).
 */
open class IntSettingSetter protected constructor(
    private val emitter: ObservableEmitter<Mutation>,
    private val current: () -> Int,
    private val save: (Int) -> Unit,
    private val changed: ((Int) -> Any)?,
) : (Int) -> Unit {
    constructor(emitter: ObservableEmitter<Mutation>) : this(
        emitter,
        { SessionManager.timerSetting.scrambleImageSize },
        { SessionManager.timerSetting.scrambleImageSize = it; Setting.ScrambleImageSizeSetting.set(it) },
        ::ScrambleImageSizeChanged,
    )

    override fun invoke(value: Int) {
        if (current() != value) {
            save(value)
            changed?.let { postEvent(it(value)) }
        }
        emitter.onNext(SetValue(value))
    }
}

/**
 * The portrait timer distance (percent). No event: the timer screen re-reads its layout on the
 * Tick posted when the settings screen closes.
 */
class IntSettingSetterTwo(emitter: ObservableEmitter<Mutation>) : IntSettingSetter(
    emitter,
    { SessionManager.timerSetting.timerDistance },
    { SessionManager.timerSetting.timerDistance = it; Setting.PortraitTimerBias.set(it) },
    null,
)

/**
 * The landscape timer distance (percent), kept only in its stored setting.
 */
class IntSettingSetterThree(emitter: ObservableEmitter<Mutation>) : IntSettingSetter(
    emitter,
    { Setting.LandscapeTimerBias.get() },
    { Setting.LandscapeTimerBias.set(it) },
    null,
)
