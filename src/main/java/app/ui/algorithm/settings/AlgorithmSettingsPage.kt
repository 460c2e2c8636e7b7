/*
 * Builds the algorithm settings list from fixed item objects, each of which reacts to a tap in
 * observeEvents. Items that open another screen return an empty Observable, so their row state
 * never changes. Toggle, number and choice items first write the new value to their Setting
 * preference, then emit a SetValue mutation carrying the same value. The 3D model (when not
 * already available), step by step, prefix/suffix color and color items pass through a VIP or user
 * check before acting.
 */
package app.ui.algorithm.settings

import android.content.Context
import app.event.FeatureFlags
import app.event.SetValue
import app.event.Setting
import app.flow.config.AppInfo
import app.flow.config.read
import app.flow.getStringRes
import app.flow.just
import app.flow.justObservable
import app.flow.listDialog
import app.glide.showFollowColorDialog
import app.migration.SessionManager
import app.post.images.checkUser
import app.post.images.checkVipObservable
import app.store.list.ListModel
import app.store.list.ListPresenter
import app.store2.Mutation
import app.store2.ViewModelState
import app.ui.items.BooleanContentItem
import app.ui.items.ColorPickerItem
import app.ui.items.IntegerValueItem
import app.ui.items.ItemModel
import app.ui.items.NullableColor
import app.ui.items.TextItem
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.milerix.app.R
import com.milerix.app.ui.person.setting.algorithm.AlgorithmColorActivity
import com.milerix.app.ui.person.setting.algorithm.AlgorithmNoteListActivity
import com.milerix.app.ui.person.setting.algorithm.AlgorithmSpeedActivity
import com.milerix.app.ui.person.setting.algorithm.AlgorithmTagListActivity
import com.milerix.app.ui.person.setting.algorithm.ColorTemplateListActivity
import com.milerix.app.ui.person.setting.algorithm.PuzzleStyleActivity
import com.milerix.app.ui.person.setting.common.CommonColorSettingActivity
import io.reactivex.Observable
import org.jetbrains.anko.startActivity

class AlgorithmSettingsPage : ListPresenter() {

    /**
     * The list order is the display order. Items declared as object are single shared instances.
     * The class items are created with each page and read their preference when constructed.
     */
    val itemList = ListModel(listOf(ThreeDModelItem(), PuzzleStyleItem(), ColorTemplateItem, CaseCountItem(), HideLearnedItem(), FingerColorItem(), ColorItem, RotateSpeedItem, ResetRotateSpeedItem, AlgorithmTagItem, AlgorithmNoteItem(), PrefixSuffixColorItem(), StepByStepItem(), NotationFormatItem(), CubeNotationItem(), SkewbNotationItem()))

    /**
     * The starting view state is the item list itself, so every row begins with the value read at
     * construction.
     */
    override fun defaultModel(): ViewModelState {
        return itemList
    }

    object RotateSpeedItem : TextItem(getStringRes(R.string.rotate_speed), 1) {

        /**
         * Starts the speed screen with 1, where ResetRotateSpeedItem passes 2 to the same screen.
         * The empty Observable leaves this row unchanged.
         */
        override fun observeEvents(context: Context): Observable<Mutation> {
            AlgorithmSpeedActivity.start(context, 1)
            super.observeEvents(context)
            return Observable.empty()
        }
    }

    object ResetRotateSpeedItem : TextItem(getStringRes(R.string.resetting_rotate_speed), 1) {
        override fun observeEvents(context: Context): Observable<Mutation> {
            AlgorithmSpeedActivity.start(context, 2)
            super.observeEvents(context)
            return Observable.empty()
        }
    }

    class FingerColorItem : TextItem(getStringRes(R.string.finger_color), 1) {
        override fun observeEvents(context: Context): Observable<Mutation> {
            context.startActivity<AlgorithmColorActivity>()
            super.observeEvents(context)
            return Observable.empty()
        }
    }

    /**
     * The stored preference is shown only when the 3D model is available; otherwise the row starts
     * as false whatever is stored.
     */
    class ThreeDModelItem : BooleanContentItem(getStringRes(R.string._3d_algorithm_model), if (isThreeDModelAvailable()) Setting.ThreeDModelSetting.pref.read() else false) {

        override fun observeEvents(context: Context): Observable<Mutation> {
            return if (isThreeDModelAvailable()) {
                // The negation is computed again for SetValue, so the saved and emitted values
                // match while the state is unchanged in between. For example, current true saves
                // false and emits SetValue(false).
                val value = !(currentState().value as Boolean)
                Setting.ThreeDModelSetting.pref.set(value)
                SetValue(!(currentState().value as Boolean)).justObservable()
            } else {
                // Without availability, the toggle runs only for each value checkVipObservable
                // emits. Nothing is saved if it emits none.
                context.checkVipObservable(getStringRes(R.string.unlock_3d_algorithm_model)).flatMap {
                    val value = !(currentState().value as Boolean)
                    Setting.ThreeDModelSetting.pref.set(value)
                    SetValue(!(currentState().value as Boolean)).justObservable()
                }
            }
        }
    }

    class PuzzleStyleItem : TextItem(getStringRes(R.string.puzzle_style), 1) {
        override fun observeEvents(context: Context): Observable<Mutation> {
            context.startActivity<PuzzleStyleActivity>()
            super.observeEvents(context)
            return Observable.empty()
        }
    }

    object ColorItem : TextItem(getStringRes(R.string.color), 1) {
        override fun observeEvents(context: Context): Observable<Mutation> {
            // Only the activity launch waits on checkUser; the super call and the empty return run
            // either way.
            context.checkUser {
                CommonColorSettingActivity.start(context, false)
            }

            super.observeEvents(context)
            return Observable.empty()
        }
    }


    /**
     * An unset preference reads as true, so learned algorithms start hidden.
     */
    class HideLearnedItem : BooleanContentItem(getStringRes(R.string.hide_learned_algorithm), Setting.HideLearnedSetting.pref.get(true)) {
        override fun observeEvents(context: Context): Observable<Mutation> {
            val value = !(currentState().value as Boolean)
            Setting.HideLearnedSetting.pref.set(value)
            return SetValue(!(currentState().value as Boolean)).justObservable()
        }
    }


    class PrefixSuffixColorItem : ColorPickerItem(getStringRes(R.string.algorithm_prefix_suffix_color), Setting.AlgorithmPrefixColorSetting.pref.readInt()) {

        override fun observeEvents(context: Context): Observable<Mutation> {
            val session = SessionManager.instance
            // Only a logged-in, non-guest session gets the color dialog. Anyone else goes through
            // checkUser with an empty block and gets no mutation.
            return if (session.isLoggedIn() && !session.isGuest()) {
                // Each picked color is saved before it is emitted. The stream completes when the
                // dialog is dismissed, which ends the mutation.
                Observable.create<NullableColor> { emitter ->
                    context.showFollowColorDialog { color ->
                        Setting.AlgorithmPrefixColorSetting.pref.set(color)
                        emitter.onNext(NullableColor(color))
                    }.setOnDismissListener {
                        emitter.onComplete()
                    }
                }.map { SetValue(it) }
            } else {
                context.checkUser {

                }
                Observable.empty()
            }
        }
    }

    object AlgorithmTagItem : TextItem(getStringRes(R.string.algorithm_tag), 1) {
        override fun observeEvents(context: Context): Observable<Mutation> {
            context.startActivity<AlgorithmTagListActivity>()
            super.observeEvents(context)
            return Observable.empty()
        }
    }

    class AlgorithmNoteItem : TextItem(getStringRes(R.string.algorithm_prefix_suffix), 1) {
        override fun observeEvents(context: Context): Observable<Mutation> {
            context.startActivity<AlgorithmNoteListActivity>()
            super.observeEvents(context)
            return Observable.empty()
        }
    }


    object ColorTemplateItem : TextItem(getStringRes(R.string.color_template), 1) {
        override fun observeEvents(context: Context): Observable<Mutation> {
            context.startActivity<ColorTemplateListActivity>()
            super.observeEvents(context)
            return Observable.empty()
        }
    }

    /**
     * Every toggle waits for checkVipObservable to emit; without an emission the preference stays
     * as it was.
     */
    class StepByStepItem : BooleanContentItem(getStringRes(R.string.step_by_step), Setting.AlgorithmStepByStepSetting.pref.get()) {
        override fun observeEvents(context: Context): Observable<Mutation> {
            return context.checkVipObservable(getStringRes(R.string.set_step_by_step)).flatMap {

                val value = !(currentState().value as Boolean)
                Setting.AlgorithmStepByStepSetting.pref.set(value)
                SetValue(!(currentState().value as Boolean)).justObservable()

            }
        }
    }

    /**
     * The stored value is the count itself, not a list position.
     */
    class CaseCountItem : IntegerValueItem(getStringRes(R.string.number_of_case), Setting.AlgorithmCountSetting.pref.read(), 0) {

        override fun observeEvents(context: Context): Observable<Mutation> {
            // The dialog shows the labels "1" to "8". Adding 1 to the chosen position gives the
            // labelled number, so position 2, labelled "3", stores 3.
            val item = 1.rangeTo(8).map {
                it.toString()
            }

            return context.listDialog(R.string.number_of_case, item).map {
                it + 1

            }.map {
                Setting.AlgorithmCountSetting.pref.set(it)
                SetValue(it)
            }
        }
    }

    /**
     * The stored int is a position in options, which formatValue maps back to a label.
     */
    class NotationFormatItem : IntegerValueItem(getStringRes(R.string.algorithm_format), Setting.AlgorithmFormatterSetting.pref.get(), 1) {
        val options = listOf("X'N", "XN'")

        override fun observeEvents(context: Context): Observable<Mutation> {
            return Observable.create { emitter ->

                MaterialDialog(context).apply {
                    title(R.string.algorithm_format)
                    // A tap saves the position and emits it as a SetValue; positions outside
                    // options are ignored.
                    listItems(items = options) { dialog, index, text ->
                        if (index < options.size) {
                            Setting.AlgorithmFormatterSetting.pref.set(index)
                            emitter.onNext(SetValue(index))
                        }
                    }

                    // Dismissal completes the Observable, whether or not an option was picked.
                    setOnDismissListener {
                        emitter.onComplete()
                    }
                    show()
                }
            }
        }

        override fun formatValue(value: Int): String {
            val index = (value as Number).toInt()
            // The clamp to 1, the last position of the two options, makes any larger stored value
            // show "XN'", for example 5.
            return options[Math.min(index, 1)]
        }
    }

    /**
     * The selected index is kept in ShowRenderSetting, not in a notation-named setting.
     */
    class CubeNotationItem : IntegerValueItem(getStringRes(R.string.cube_notation), Setting.ShowRenderSetting.pref.get(), 1) {
        val options = listOf("WCA", "SiGN")

        override fun observeEvents(context: Context): Observable<Mutation> {
            return Observable.create { emitter ->

                MaterialDialog(context).apply {
                    title(R.string.cube_notation)
                    // Same flow as NotationFormatItem: save the tapped position, then emit it,
                    // with the list bounds checked first.
                    listItems(items = options) { dialog, index, text ->
                        if (index < options.size) {
                            Setting.ShowRenderSetting.pref.set(index)
                            emitter.onNext(SetValue(index))
                        }
                    }

                    setOnDismissListener {
                        emitter.onComplete()
                    }
                    show()
                }
            }
        }

        override fun formatValue(value: Int): String {
            val index = (value as Number).toInt()
            // Values past the end show the last option, so a stored 3 displays "SiGN".
            return options[Math.min(index, options.size - 1)]
        }

    }

    class SkewbNotationItem : IntegerValueItem(getStringRes(R.string.skewb_notation), Setting.ShowSoundSetting.pref.get(), 1) {
        val options = listOf("FCN(WCA)", "Rubik's Skewb")

        /**
         * The dialog emits at most one SetValue per tap and completes on dismissal, like the other
         * notation items.
         */
        override fun observeEvents(context: Context): Observable<Mutation> {
            return Observable.create { emitter ->

                MaterialDialog(context).apply {
                    title(R.string.skewb_notation)
                    listItems(items = options) { dialog, index, text ->
                        if (index < options.size) {
                            // The Skewb notation index is kept in ShowSoundSetting: 0 for
                            // "FCN(WCA)", 1 for "Rubik's Skewb".
                            Setting.ShowSoundSetting.pref.set(index)
                            emitter.onNext(SetValue(index))
                        }
                    }

                    setOnDismissListener {
                        emitter.onComplete()
                    }
                    show()
                }
            }
        }

        override fun formatValue(value: Int): String {
            val index = (value as Number).toInt()
            // Stored values past the end clamp to "Rubik's Skewb".
            return options[Math.min(index, options.size - 1)]
        }

    }

    companion object {
        // The 3D model can be toggled without the VIP check when any of these holds
        private fun isThreeDModelAvailable(): Boolean {
            // The conditions are evaluated in order and stop at the first true one, so the session
            // and AppInfo are read only when the flag is off.
            return FeatureFlags.isFlagEnabled("three_model") ||
                    SessionManager.instance.isPaid() ||
                    AppInfo.userVersion <= 55
        }
    }
}
