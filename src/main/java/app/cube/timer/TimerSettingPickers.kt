/*
 * Supplies the Rx pieces behind the timer setting pickers: index mappers that store a picked value
 * and wrap it in SetValue, color pickers that open a follow-color dialog and store each pick,
 * pass-through result mappers, and an action that opens the note list. Each picker emits one
 * NullableColor per pick and completes only when its dialog is dismissed. Stored values go both to
 * the SessionManager timer setting object and to a matching Setting entry. Every store except
 * DialogPicker's is skipped when the value is unchanged, and DialogPicker writes to AppConfig
 * instead.
 */
package app.cube.timer

import android.content.Context
import app.event.SetValue
import app.event.Setting
import app.flow.AppConfig
import app.glide.showFollowColorDialog
import app.migration.SessionManager
import app.ui.items.NullableColor
import com.milerix.app.ui.person.setting.timer.ReconstructionNoteListActivity
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Function
import org.jetbrains.anko.startActivity

/**
 * The index is used as it is, unlike IncrementIndexMapper: picking 2 gives timeFormat 2,
 * TimeFormatterSetting 2 and SetValue(2).
 */
object ProgressIndexMapper : Function<Int, SetValue<Int>> {

    /**
     * Stores the index only when it differs from the current time format. The
     * SetValue is returned either way.
     */
    override fun apply(index: Int): SetValue<Int> {
        SessionManager.instance.getTimerSetting().let {
            if (it.timeFormat != index) {
                it.timeFormat = index
                // The field and the TimeFormatterSetting entry are written together, so both hold
                // the same index after a change.
                Setting.TimeFormatterSetting.set(index)
            }
        }
        return SetValue(index)
    }
}

/**
 * Each subscription opens a new follow-color dialog for the solution note color kept in
 * AppConfig.defaultOptions.
 */
class DialogPicker(private val parent: Context) : ObservableOnSubscribe<NullableColor> {
    override fun subscribe(emitter: ObservableEmitter<NullableColor>) {
        // Inside the callback, this is the picked color; it is stored before being emitted, so
        // subscribers only see a value that is already written.
        parent.showFollowColorDialog {
            // The follow color is written on every pick, and no event is posted.
            AppConfig.defaultOptions.solutionNote.setColor(this)
            // Completion comes only from the dismiss listener, so the stream stays open while the
            // dialog is showing.
            emitter.onNext(NullableColor(this))
        }.setOnDismissListener { emitter.onComplete() }
    }

}

/**
 * Passes the NullableColor through unchanged; the other result mappers in this file do the same.
 */
object PickedResultMapper : Function<NullableColor, NullableColor> {
    override fun apply(it: NullableColor): NullableColor = it
}

class OpenNoteListAction(val parent: Context) : (String) -> Unit {

    /**
     * The text argument is ignored, and every call starts ReconstructionNoteListActivity from
     * parent.
     */
    override fun invoke(text: String) {
        parent.startActivity<ReconstructionNoteListActivity>()
    }

}

/**
 * Picker for the accent color, stored in the timer setting and through AccentColorSetting.
 */
class ModeDialogPicker(private val parent: Context) : ObservableOnSubscribe<NullableColor> {
    override fun subscribe(emitter: ObservableEmitter<NullableColor>) {
        parent.showFollowColorDialog {
            SessionManager.instance.getTimerSetting().let {
                // Skipping equal colors means re-picking the current accent color stores
                // nothing.
                if (it.accentColor != this) {
                    it.accentColor = this
                    Setting.AccentColorSetting.save(this)
                }
            }
            emitter.onNext(NullableColor(this))
        }.setOnDismissListener { emitter.onComplete() }
    }

}

object ModeResultMapper : Function<NullableColor, NullableColor> {
    override fun apply(
        it: NullableColor
    ): NullableColor = it
}

/**
 * Adds one to the picked index before use: index 4 gives opacity 5, InspectionTimeSetting 5 and
 * SetValue(5).
 */
object IncrementIndexMapper : Function<Int, SetValue<Int>> {
    override fun apply(index: Int): SetValue<Int> {
        SessionManager.instance.getTimerSetting().let {
            // Stores only when the shifted value differs from the stored opacity.
            if (it.opacity != index + 1) {
                it.opacity = index + 1
                Setting.InspectionTimeSetting.set(index + 1)
            }
        }
        // The returned value is shifted too, even when nothing was stored.
        return SetValue(index + 1)
    }
}

/**
 * Picker for the primary color.
 */
class TwoPickDialogPicker(private val parent: Context) : ObservableOnSubscribe<NullableColor> {
    override fun subscribe(emitter: ObservableEmitter<NullableColor>) {
        parent.showFollowColorDialog {
            SessionManager.instance.getTimerSetting().let {
                // Same compare-then-store rule as the accent color, here for the primary
                // color.
                if (it.primaryColor != this) {
                    it.primaryColor = this
                    Setting.PrimaryColorSetting.save(this)
                }
            }
            emitter.onNext(NullableColor(this))
        }.setOnDismissListener { emitter.onComplete() }
    }

}

object TwoPickResultMapper : Function<NullableColor, NullableColor> {
    override fun apply(
        it: NullableColor
    ): NullableColor = it
}

/**
 * Picker for the background color.
 */
class ThreePickDialogPicker(private val parent: Context) : ObservableOnSubscribe<NullableColor> {
    override fun subscribe(emitter: ObservableEmitter<NullableColor>) {
        parent.showFollowColorDialog {
            SessionManager.instance.getTimerSetting().let {
                // Same compare-then-store rule, here for the background color.
                if (it.backgroundColor != this) {
                    it.backgroundColor = this
                    Setting.BackgroundColorSetting.save(this)
                }
            }
            emitter.onNext(NullableColor(this))
        }.setOnDismissListener { emitter.onComplete() }
    }

}

object ThreePickResultMapper : Function<NullableColor, NullableColor> {
    override fun apply(it: NullableColor): NullableColor = it
}

/**
 * Picker for the best color.
 */
class FourPickDialogPicker(private val parent: Context) : ObservableOnSubscribe<NullableColor> {
    override fun subscribe(emitter: ObservableEmitter<NullableColor>) {
        parent.showFollowColorDialog {
            SessionManager.instance.getTimerSetting().let {
                // Same compare-then-store rule, here for the best color.
                if (it.bestColor != this) {
                    it.bestColor = this
                    Setting.BestColorSetting.save(this)
                }
            }
            emitter.onNext(NullableColor(this))
        }.setOnDismissListener { emitter.onComplete() }
    }

}

object FourPickResultMapper : Function<NullableColor, NullableColor> {
    override fun apply(it: NullableColor): NullableColor = it
}
