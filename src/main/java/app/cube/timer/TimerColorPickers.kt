package app.cube.timer

import android.content.Context
import app.event.KeyboardColorSetting
import app.event.QuickButtonColorSetting
import app.event.ScrambleColorSetting
import app.event.Setting
import app.event.StartTimeColorSetting
import app.event.StatisticsColorSetting
import app.event.TimeBoundColorSetting
import app.event.TimerColorSetting
import app.event.TimerDisplaySettings
import app.glide.showFollowColorDialog
import app.migration.SessionManager
import app.ui.items.NullableColor
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Opens the colour dialog for one timer colour. A picked colour is written to the timer setting
 * and the stored setting only when it differs (the same compare-then-store rule as
 * ModeDialogPicker), and is emitted either way; dismissing completes the stream.
 */
open class TimerColorPicker protected constructor(
    private val parent: Context,
    private val current: (TimerDisplaySettings) -> Int?,
    private val store: (TimerDisplaySettings, Int) -> Unit,
    private val setting: Setting<Int?>,
) : ObservableOnSubscribe<NullableColor> {
    /**
     * The timer colour itself.
     */
    constructor(parent: Context) : this(parent, { it.timerColor }, { s, c -> s.timerColor = c }, TimerColorSetting)

    override fun subscribe(emitter: ObservableEmitter<NullableColor>) {
        showFollowColorDialog(parent) { color ->
            SessionManager.instance.timerSetting.let {
                if (current(it) != color) {
                    store(it, color)
                    setting.save(color)
                }
            }
            emitter.onNext(NullableColor(color))
        }.setOnDismissListener { emitter.onComplete() }
    }
}

class StartTimeColorPicker(parent: Context) : TimerColorPicker(parent, { it.startTimeColor }, { s, c -> s.startTimeColor = c }, StartTimeColorSetting)

class ScrambleColorPicker(parent: Context) : TimerColorPicker(parent, { it.scrambleColor }, { s, c -> s.scrambleColor = c }, ScrambleColorSetting)

class StatisticsColorPicker(parent: Context) : TimerColorPicker(parent, { it.statisticsColor }, { s, c -> s.statisticsColor = c }, StatisticsColorSetting)

class KeyboardColorPicker(parent: Context) : TimerColorPicker(parent, { it.keyboardColor }, { s, c -> s.keyboardColor = c }, KeyboardColorSetting)

class TimeBoundColorPicker(parent: Context) : TimerColorPicker(parent, { it.timeBoundColor }, { s, c -> s.timeBoundColor = c }, TimeBoundColorSetting)

class QuickButtonColorPicker(parent: Context) : TimerColorPicker(parent, { it.quickButtonColor }, { s, c -> s.quickButtonColor = c }, QuickButtonColorSetting)
