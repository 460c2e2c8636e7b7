package app.cube.timer

import android.content.Context
import app.event.Setting
import app.glide.showFollowColorDialog
import app.migration.SessionManager
import app.ui.items.NullableColor
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/*
 * The timer settings screen's colour pickers. Four are the pickers of TimerSettingPickers.kt, by
 * the colour each one stores (see TimerSettingNames.kt); the other three follow the same
 * compare-then-store rule for their colours.
 */

typealias ScrambleColorPicker = ModeDialogPicker

typealias StartTimeColorPicker = TwoPickDialogPicker

typealias StatisticsColorPicker = ThreePickDialogPicker

typealias KeyboardColorPicker = FourPickDialogPicker

class TimerColorPicker(private val parent: Context) : ObservableOnSubscribe<NullableColor> {
    override fun subscribe(emitter: ObservableEmitter<NullableColor>) {
        showFollowColorDialog(parent) { color ->
            SessionManager.instance.timerSetting.let {
                // Same compare-then-store rule, here for the timer colour.
                if (it.secondaryColor != color) {
                    it.secondaryColor = color
                    Setting.SecondaryColorSetting.save(color)
                }
            }
            emitter.onNext(NullableColor(color))
        }.setOnDismissListener { emitter.onComplete() }
    }
}

class TimeBoundColorPicker(private val parent: Context) : ObservableOnSubscribe<NullableColor> {
    override fun subscribe(emitter: ObservableEmitter<NullableColor>) {
        showFollowColorDialog(parent) { color ->
            SessionManager.instance.timerSetting.let {
                // Same compare-then-store rule, here for the box of the typed time.
                if (it.negativeColor != color) {
                    it.negativeColor = color
                    Setting.NegativeColorSetting.save(color)
                }
            }
            emitter.onNext(NullableColor(color))
        }.setOnDismissListener { emitter.onComplete() }
    }
}

class QuickButtonColorPicker(private val parent: Context) : ObservableOnSubscribe<NullableColor> {
    override fun subscribe(emitter: ObservableEmitter<NullableColor>) {
        showFollowColorDialog(parent) { color ->
            SessionManager.instance.timerSetting.let {
                // Same compare-then-store rule, here for the quick action buttons.
                if (it.neutralColor != color) {
                    it.neutralColor = color
                    Setting.NeutralColorSetting.save(color)
                }
            }
            emitter.onNext(NullableColor(color))
        }.setOnDismissListener { emitter.onComplete() }
    }
}
