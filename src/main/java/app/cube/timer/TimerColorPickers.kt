package app.cube.timer

import android.content.Context
import app.event.Setting
import app.event.TimerDisplaySettings
import app.glide.showFollowColorDialog
import app.migration.SessionManager
import app.ui.items.NullableColor
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import kotlin.reflect.KMutableProperty1

/*
 * The timer settings screen's colour pickers. Four are the pickers of TimerSettingPickers.kt, by
 * the colour each one stores (see TimerSettingNames.kt); the other three follow the same
 * compare-then-store rule for their colours.
 */

typealias ScrambleColorPicker = ModeDialogPicker

typealias StartTimeColorPicker = TwoPickDialogPicker

typealias StatisticsColorPicker = ThreePickDialogPicker

typealias KeyboardColorPicker = FourPickDialogPicker

/**
 * Shows the colour dialog and stores the picked colour in field and setting, only on a change
 * (the compare-then-store rule of the other pickers).
 */
open class TimerSettingColorPicker(
    private val parent: Context,
    private val field: KMutableProperty1<TimerDisplaySettings, Int?>,
    private val setting: Setting<Int?>
) : ObservableOnSubscribe<NullableColor> {
    override fun subscribe(emitter: ObservableEmitter<NullableColor>) {
        showFollowColorDialog(parent) { color ->
            SessionManager.instance.timerSetting.let {
                if (field.get(it) != color) {
                    field.set(it, color)
                    setting.save(color)
                }
            }
            emitter.onNext(NullableColor(color))
        }.setOnDismissListener { emitter.onComplete() }
    }
}

/** The timer colour. */
class TimerColorPicker(parent: Context) :
    TimerSettingColorPicker(parent, TimerDisplaySettings::secondaryColor, Setting.SecondaryColorSetting)

/** The colour of the box of the typed time. */
class TimeBoundColorPicker(parent: Context) :
    TimerSettingColorPicker(parent, TimerDisplaySettings::negativeColor, Setting.NegativeColorSetting)

/** The colour of the quick action buttons. */
class QuickButtonColorPicker(parent: Context) :
    TimerSettingColorPicker(parent, TimerDisplaySettings::neutralColor, Setting.NeutralColorSetting)
