/*
 * Builds the timer settings screen as one ordered list of rows, where each row is a nested item
 * class that reads its current value when constructed and, on click, returns an RxJava Observable
 * of Mutation (usually SetValue) that updates that row. Most items write a change to two places:
 * the in-memory timer setting from AppSettingsHolder and the matching TimerPreference entry. Some
 * items also post an event so other parts of the app can react. Dialog-based items wrap a dialog
 * in Observable.create, emit the picked value, and complete when the dialog is dismissed. The
 * abstract bases ZeroCheckAction and GestureSetting hold the shared hint-case picker and
 * gesture-action picker, and their subclasses supply only the case list or the save target.
 */
package app.cube.timer

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.cube.timer.ColorSetting
import app.ui.items.IntegerValueItem
import app.ui.items.ItemHeightModel
import app.ui.items.ListPickerItem
import app.ui.items.PreferenceItem
import app.ui.items.TextItem
import app.cube.common.ToggleItem
import app.ui.items.title.TitleViewModel
import app.migration.AppSettingsHolder
import app.dialog.ScrambleSizeDialog
import app.dialog.TextSizeDialog
import app.cube.dialog.TimerDistanceDialog
import app.cube.model.BarNumberEvent
import app.cube.model.GenerateScrambleEvent
import app.cube.model.GestureActions
import app.event.SetValue
import app.cube.model.ShowQuickButtonsEvent
import app.cube.model.ShowScrambleImageEvent
import app.cube.model.ShowSessionStatisticsEvent
import app.cube.model.SolveCountEvent
import app.cube.model.TimerHint
import app.cube.model.TimerPreference
import app.cube.model.account.AppImagesUtil
import app.cube.resource.ResourceLoader
import app.list.ListData
import app.store2.Mutation
import app.list.simple.ListItem
import app.store.list.ListModel
import app.store.list.ListPresenter
import app.puzzle.CubePuzzle
import app.scramble.generateScramble
import app.flow.AppConfig
import app.util.dp
import app.util.getString
import app.util.imagePermission
import app.util.listDialog
import app.util.postEvent
import app.util.store.hint.HintAlgorithms
import app.util.store.theme.ThemeStore
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.afollestad.materialdialogs.list.listItemsMultiChoice
import com.milerix.app.R
import com.milerix.app.ui.person.setting.algorithm.AlgorithmSpeedActivity
import com.milerix.app.ui.person.setting.common.CommonColorSettingActivity
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java.text.DecimalFormat

/**
 * A ListPresenter whose rows are built once in settingsList. Every item captures its starting
 * value at construction, so the rows show the settings as they stood when this presenter was
 * created.
 */
class TimerSettingsFragment: ListPresenter() {
    /**
     * The order here is the display order. Each group starts with a TitleViewModel and is followed
     * by a one-dp ItemHeightModel row. ScrambleImageSetting and ReconstructionRotateSpeedSetting
     * are objects, so every presenter shares the same instance of those two rows. The portrait and
     * landscape titles are built by concatenation, giving "<appearance>(<portrait>)".
     */
    val settingsList: ListModel = ListModel(listOf<ListItem>(
        TitleViewModel(getString(R.string.inspection)),
        InspectionToggle(),
        InspectionDurationSetting(),
        ItemHeightModel(dp(1)),
        TitleViewModel(getString(R.string.control)),
        HoldToStartSetting(),
        BackCancelSolveSetting(),
        LongPressScrambleSetting(),
        ItemHeightModel(dp(1)),
        TitleViewModel(getString(R.string.scramble)),
        ScrambleImageSetting,
        GenerateScrambleToggle(),
        ItemHeightModel(dp(1)),
        TitleViewModel(getString(R.string.reconstruction)),
        ReconstructionNotesSetting(),
        ReconstructionColorSetting(),
        ReconstructionRotateSpeedSetting,
        ItemHeightModel(dp(1)),
        TitleViewModel(getString(R.string.statistics)),
        ShowBarNumberSetting(),
        NumberOfSolvesSetting(),
        ItemHeightModel(dp(1)),
        TitleViewModel(getString(R.string.competition)),
        ConfirmStartTimingSetting(),
        CompetitionInspectionToggle(),
        CompetitionInspectionDurationSetting(),
        ItemHeightModel(dp(1)),
        TitleViewModel(getString(R.string.hint)),
        CrossMoveSetting(),
        XCrossMoveSetting(),
        EoLineMoveSetting(),
        FirstBlockMoveSetting(),
        ItemHeightModel(dp(1)),
        TitleViewModel(getString(R.string.gestures)),
        AllowSwipingTabsToggle(),
        SwipeUpSetting(),
        SwipeDownSetting(),
        SwipeLeftSetting(),
        SwipeRightSetting(),
        DoubleSwipeUpSetting(),
        DoubleSwipeDownSetting(),
        DoubleSwipeLeftSetting(),
        DoubleSwipeRightSetting(),
        ItemHeightModel(dp(1)),
        TitleViewModel(getString(R.string.appearance)),
        BackgroundImageSetting(),
        ScrambleTextSizeSetting(),
        TimerTextSizeSetting(),
        ScrambleImageSizeSetting(),
        StatisticsTextSizeSetting(),
        TimerColorSetting(),
        StartTimeColorSetting(),
        ScrambleColorSetting(),
        StatisticsColorSetting(),
        TimeBoundColorSetting(),
        QuickButtonColorSetting(),
        KeyboardColorSetting(),
        ShowScrambleImageToggle(),
        ShowSessionStatisticsToggle(),
        ShowQuickButtonsToggle(),
        ShowNextScrambleToggle(),
        ShowPreviousScrambleToggle(),
        ShowInputButtonToggle(),
        ShowHintsButtonToggle(),
        HideTimeWhileSolvingToggle(),
        TimeFormatterSetting(),
        TimeDecimalsSetting(),
        ItemHeightModel(dp(1)),
        TitleViewModel(getString(R.string.appearance) + "(" + getString(R.string.portrait) + ")"),
        PortraitTimerDistanceSetting(),
        PortraitKeyboardDistanceSetting(),
        PortraitKeyboardWidthSetting(),
        PortraitTextSizeSetting(),
        PortraitNumberTextSizeSetting(),
        PortraitNumberPaddingSetting(),
        ItemHeightModel(dp(1)),
        TitleViewModel(getString(R.string.appearance) + "(" + getString(R.string.landscape) + ")"),
        LandscapeTimerDistanceSetting(),
        LandscapeKeyboardDistanceSetting(),
        LandscapeKeyboardWidthSetting(),
        LandscapeTextSizeSetting(),
        LandscapeNumberTextSizeSetting(),
        LandscapeNumberPaddingSetting()
    ) + emptyList())

    /**
     * Returns the same ListModel instance on every call, so row state changed through SetValue
     * persists for the life of the presenter.
     */
    override fun listData(): ListData = settingsList

    class InspectionToggle: ToggleItem(getString(R.string.inspection), AppSettingsHolder.getTimerSetting().inspection) {
        /**
         * Toggle pattern shared by most boolean rows below. b is the negation of the row's current
         * state. For example, a row showing true gives b = false, false is stored, and
         * SetValue(false) is emitted.
         */
        override fun onClick(context: Context): Observable<Mutation> {
            val timerSetting = AppSettingsHolder.getTimerSetting()
            val b = !(state().value as Boolean)
            // The setting and preference are written only when the in-memory value differs from b.
            // This skips a redundant preference write if the row and the stored setting already
            // agree on the new value.
            if (timerSetting.inspection != b) {
                timerSetting.inspection = b
                TimerPreference.Inspection.set(b)
            }
            // state() is read a second time. Nothing in this method changes it, so the emitted
            // value equals b.
            return Observable.just(SetValue(!(state().value as Boolean)))
        }
    }

    class InspectionDurationSetting: IntegerValueItem(getString(R.string.inspection_duration), AppSettingsHolder.getTimerSetting().inspectionDuration, 0) {
        override fun onClick(context: Context): Observable<Mutation> {
            // (1 until 16) produces 15 labels, "1" through "15". The code treats the emitted value
            // as the zero-based picked position, so position 0 becomes SetValue(1) and position 14
            // becomes SetValue(15).
            return context.listDialog(R.string.inspection_duration, (1 until 16).map { it.toString() })
                .doOnNext { IncrementIndexMapper.apply(it) }
                .map { SetValue(it + 1) }
        }
    }

    /**
     * Unlike InspectionToggle, this row reads its initial value from
     * TimerPreference.CompetitionInspection and writes only that preference. It touches no
     * in-memory setting and writes even when the value is unchanged.
     */
    class CompetitionInspectionToggle: ToggleItem(getString(R.string.inspection), TimerPreference.CompetitionInspection.get()) {
        override fun onClick(context: Context): Observable<Mutation> {
            TimerPreference.CompetitionInspection.set(!(state().value as Boolean))
            return Observable.just(SetValue(!(state().value as Boolean)))
        }
    }

    class CompetitionInspectionDurationSetting: IntegerValueItem(getString(R.string.inspection_duration), TimerPreference.CompetitionInspectionDuration.get(), 0) {
        override fun onClick(context: Context): Observable<Mutation> {
            // Same 1–15 list as InspectionDurationSetting. Here the preference is stored with the
            // position plus one in doOnNext, before the row receives the same value through
            // SetValue.
            return context.listDialog(R.string.inspection_duration, (1 until 16).map { it.toString() })
                .doOnNext { TimerPreference.CompetitionInspectionDuration.set(it + 1) }
                .map { SetValue(it + 1) }
        }
    }

    /**
     * Stores a delay that formatSeconds divides by 1000 for display. Both the in-memory setting
     * and the preference are written on every pick, with no equality check.
     */
    class HoldToStartSetting: IntegerValueItem(getString(R.string.hold_to_start), AppSettingsHolder.getTimerSetting().holdToStartDelay, 0) {
        override fun onClick(context: Context): Observable<Mutation> {
            // (0..1000).step(50) yields 21 labels from 0 to 1000. Position i is stored as i * 50,
            // so position 10 stores 500 and shows "0.50".
            return context.listDialog(R.string.hold_to_start, (0..1000).step(50).map { formatSeconds(it) })
                .doOnNext { AppSettingsHolder.getTimerSetting().holdToStartDelay = it * 50; TimerPreference.HoldToStartDelay.set(it * 50) }
                .map { SetValue(it * 50) }
        }

        /**
         * Shows the stored value with the same two-decimal formatting the dialog labels use, so
         * the row and the list entries match.
         */
        override fun formatValue(value: Int): String = formatSeconds((value as Number).toInt())

        fun formatSeconds(value: Int): String {
            // DecimalFormat(String) uses the default locale's symbols, so the separator may be a
            // comma. For example, 1250 gives "1.25" and 50 gives "0.05".
            return DecimalFormat("0.00").format(value.toFloat() / 1000)
        }
    }

    /**
     * Same toggle pattern as InspectionToggle, applied to backCancelSolve and
     * TimerPreference.BackCancelSolve.
     */
    class BackCancelSolveSetting: ToggleItem(getString(R.string.back_cancel_solve), AppSettingsHolder.getTimerSetting().backCancelSolve) {
        override fun onClick(context: Context): Observable<Mutation> {
            val timerSetting = AppSettingsHolder.getTimerSetting()
            val b = !(state().value as Boolean)
            if (timerSetting.backCancelSolve != b) {
                timerSetting.backCancelSolve = b
                TimerPreference.BackCancelSolve.set(b)
            }
            return Observable.just(SetValue(!(state().value as Boolean)))
        }
    }

    /**
     * A boolean row bound straight to TimerPreference.LongPressScramble through PreferenceItem. It
     * has no override here and does not touch the in-memory timer setting.
     */
    class LongPressScrambleSetting: PreferenceItem(R.string.long_press_scramble, TimerPreference.LongPressScramble)

    /**
     * Opens CommonColorSettingActivity with true as its second argument and returns an empty
     * Observable, so this row's own text never changes.
     */
    object ScrambleImageSetting: TextItem(getString(R.string.color), 1) {
        override fun onClick(context: Context): Observable<Mutation> {
            CommonColorSettingActivity.start(context, true)
            super.onClick(context)
            return Observable.empty()
        }
    }

    /**
     * Same toggle pattern, but it also posts GenerateScrambleEvent(b). The event is posted only
     * inside the change check, so a click that stores nothing posts nothing.
     */
    class GenerateScrambleToggle: ToggleItem(getString(R.string.generate_scramble), AppSettingsHolder.getTimerSetting().generateScramble) {
        override fun onClick(context: Context): Observable<Mutation> {
            val timerSetting = AppSettingsHolder.getTimerSetting()
            val b = !(state().value as Boolean)
            if (timerSetting.generateScramble != b) {
                timerSetting.generateScramble = b
                TimerPreference.GenerateScramble.set(b)
                postEvent(GenerateScrambleEvent(b))
            }
            return Observable.just(SetValue(!(state().value as Boolean)))
        }
    }

    // Multi-choice picker for the hint cases; choosing any case loads the hint resources first.
    abstract class ZeroCheckAction(val dialogTitle: String, val allItems: List<Int>, val res: List<String>, boolean: Boolean): TextItem(
        dialogTitle,
        AppSettingsHolder.getTimerSetting().hints.filter { allItems.contains(it) }.joinToString { TimerHint.title(it) },
        0
    ) {
        // Without a user in AppSettingsHolder, control passes to AppImagesUtil.check with
        // HintUnlockAction. The empty return leaves the row text as it was and shows no dialog.
        override fun onClick(context: Context): Observable<Mutation> {
            if (AppSettingsHolder.user == null) {
                AppImagesUtil.check(context, HintUnlockAction.INSTANCE)
                return Observable.empty()
            }
            // The dialog is held here because noAutoDismiss keeps it open after a choice. The
            // later doOnNext dismisses it only after the chosen selection has passed through the
            // flatMap, which may include loading resources.
            var dialog: MaterialDialog? = null
            // Collects the positions in allItems whose case is already saved, to use as the
            // initial checks. For example, with allItems [0..5] and saved hints containing 2 and
            // 5, indecies is [2, 5].
            val indecies = ArrayList<Int>()
            for (index in 0 until allItems.size) {
                if (AppSettingsHolder.getTimerSetting().hints.contains(allItems[index])) {
                    indecies.add(index)
                }
            }
            // Each subscription builds a fresh dialog. Every selection callback emits the list of
            // checked positions, and dismissal completes the stream.
            return Observable.create<List<Int>> { emitter ->
                val materialDialog = MaterialDialog(context)
                materialDialog.title(text = dialogTitle)
                materialDialog.noAutoDismiss()
                // Face label shown for each hint case
                val labels = allItems.map {
                    // Both cross cases 0–5 and xcross cases 6–11 map onto the same six labels in
                    // the same order, so 0 and 6 both read "D". Case 12 gets "DF DB", case 22 gets
                    // "LD", and any other case gets an empty label.
                    when (it) {
                        22 -> "LD"
                        0, 6 -> "D"
                        1, 7 -> "U"
                        2, 8 -> "L"
                        3, 9 -> "R"
                        4, 10 -> "F"
                        5, 11 -> "B"
                        12 -> "DF DB"
                        else -> ""
                    }
                }
                // allowEmptySelection lets the user uncheck every case. That empty list reaches
                // the else branch below, which clears this group's saved cases.
                materialDialog.listItemsMultiChoice(items = labels, initialSelection = indecies.toIntArray(), allowEmptySelection = true) { _, indices, _ ->
                    emitter.onNext(indices.toList())
                }
                materialDialog.positiveButton()
                // The negative button only dismisses. Dismissal completes the stream with no
                // emission, so the row and the saved hints stay as they were.
                materialDialog.negativeButton(null, null) { it.dismiss() }
                // Completion on dismiss ends the chain. This is also how the stream finishes after
                // the doOnNext dismissal that follows a processed selection.
                materialDialog.setOnDismissListener { emitter.onComplete() }
                materialDialog.show()
                dialog = materialDialog
            }
                .flatMap(object : Function<List<Int>, ObservableSource<List<Int>>> {
                    override fun apply(selection: List<Int>): ObservableSource<List<Int>> {
                        // Turns checked positions back into case numbers. For example,
                        // XCrossMoveSetting positions [0, 3] become cases [6, 9], and the row
                        // later shows their TimerHint titles joined with ", ".
                        val newItems = selection.map { allItems[it] }
                        return if (newItems.isNotEmpty()) {
                            // For a non-empty choice, the resources for res are loaded through
                            // ResourceLoader, filtered by HintDownloadFilter, and passed to
                            // HintDownloadConsumer. HintSelectionSaver then receives this item and
                            // newItems and supplies the list that reaches the row.
                            ResourceLoader.load(HintAlgorithms.resources(res), context)
                                .filter(HintDownloadFilter.INSTANCE)
                                .doOnNext(HintDownloadConsumer.INSTANCE)
                                .flatMap(HintSelectionSaver(this@ZeroCheckAction, newItems))
                        } else {
                            val timerSetting = AppSettingsHolder.getTimerSetting()
                            // Removes only this group's cases and keeps those of other groups. For
                            // example, saved hints [0, 6, 12] become [6, 12] when the cross group
                            // is cleared.
                            timerSetting.saveHints(AppSettingsHolder.getTimerSetting().hints.filter { !allItems.contains(it) })
                            // Emitting the empty list makes the row text an empty string.
                            Observable.just(newItems)
                        }
                    }
                })
                .doOnNext { dialog?.dismiss() }
                .map { SetValue(it.joinToString { TimerHint.title(it) }) }
        }
    }

    /**
     * Cross group: cases 0–5, shown as D, U, L, R, F, B in that order, with the cross hint files
     * as the resources to load.
     */
    class CrossMoveSetting: ZeroCheckAction(getString(R.string.cross), listOf(0, 1, 2, 3, 4, 5), HintAlgorithms.crossFiles(), true)

    /**
     * XCross group: cases 6–11 with the same six labels as the cross group, loading the xcross
     * hint files.
     */
    class XCrossMoveSetting: ZeroCheckAction(getString(R.string.xcross), listOf(6, 7, 8, 9, 10, 11), HintAlgorithms.xcrossFiles(), true)

    /**
     * EOLine group: a single case, 12, labelled "DF DB".
     */
    class EoLineMoveSetting: ZeroCheckAction(getString(R.string.eoline), listOf(12), HintAlgorithms.eolineFiles(), true)

    /**
     * First-block group: a single case, 22, labelled "LD".
     */
    class FirstBlockMoveSetting: ZeroCheckAction(getString(R.string.first_block), listOf(22), HintAlgorithms.firstBlockFiles(), true)

    // The dialog lists "--" (no action) first, so the stored value is the picked index minus one.
    abstract class GestureSetting(content: String, value: Int): IntegerValueItem(content, value, 0) {
        /**
         * The stored value is a position in GestureActions.names, or -1 for "--". For example,
         * dialog position 3 stores 2, and dialog position 0 stores -1.
         */
        override fun onClick(context: Context): Observable<Mutation> {
            return Observable.create<Int> { emitter ->
                val actions = listOf("--") + GestureActions.names
                val dialog = MaterialDialog(context)
                dialog.listItems(items = actions) { _, index, _ ->
                    val newValue = index - 1
                    // Picking the action already shown emits nothing, so save is not called. The
                    // next dismissal then completes the stream without changing the row.
                    if ((state().value as Number).toInt() != newValue) {
                        emitter.onNext(newValue)
                    }
                }
                // Completing on dismiss ends the subscription whether or not a new value was
                // picked.
                dialog.setOnDismissListener { emitter.onComplete() }
                dialog.show()
            }
                .doOnNext { save(it) }
                .map { SetValue(it) }
        }

        /**
         * The shown text comes from GestureActions.names at the stored position.
         */
        override fun formatValue(value: Int): String {
            val index = (value as Number).toInt()
            val names = GestureActions.names
            val size = names.size
            // Any value outside the names list, including the -1 stored for "--", is displayed as
            // "--".
            return if (index < 0 || size <= index) "--" else names[index]
        }

        /**
         * Called from doOnNext before the row updates. Each subclass writes its own in-memory
         * field and TimerPreference entry, and only when the value differs.
         */
        abstract fun save(value: Int)
    }

    /**
     * Gesture for swiping left, stored in swipeLeft and TimerPreference.SwipeLeft.
     */
    class SwipeLeftSetting: GestureSetting(getString(R.string.swipe_left), AppSettingsHolder.getTimerSetting().swipeLeft) {
        override fun save(value: Int) {
            val timerSetting = AppSettingsHolder.getTimerSetting()
            if (timerSetting.swipeLeft != value) {
                timerSetting.swipeLeft = value
                TimerPreference.SwipeLeft.set(value)
            }
        }
    }

    /**
     * Gesture for swiping right, stored in swipeRight and TimerPreference.SwipeRight.
     */
    class SwipeRightSetting: GestureSetting(getString(R.string.swipe_right), AppSettingsHolder.getTimerSetting().swipeRight) {
        override fun save(value: Int) {
            val timerSetting = AppSettingsHolder.getTimerSetting()
            if (timerSetting.swipeRight != value) {
                timerSetting.swipeRight = value
                TimerPreference.SwipeRight.set(value)
            }
        }
    }

    /**
     * Gesture for swiping up, stored in swipeUp and TimerPreference.SwipeUp.
     */
    class SwipeUpSetting: GestureSetting(getString(R.string.swipe_up), AppSettingsHolder.getTimerSetting().swipeUp) {
        override fun save(value: Int) {
            val timerSetting = AppSettingsHolder.getTimerSetting()
            if (timerSetting.swipeUp != value) {
                timerSetting.swipeUp = value
                TimerPreference.SwipeUp.set(value)
            }
        }
    }

    /**
     * Gesture for swiping down, stored in swipeDown and TimerPreference.SwipeDown.
     */
    class SwipeDownSetting: GestureSetting(getString(R.string.swipe_down), AppSettingsHolder.getTimerSetting().swipeDown) {
        override fun save(value: Int) {
            val timerSetting = AppSettingsHolder.getTimerSetting()
            if (timerSetting.swipeDown != value) {
                timerSetting.swipeDown = value
                TimerPreference.SwipeDown.set(value)
            }
        }
    }

    /**
     * Double-swipe-left gesture, stored in doubleSwipeLeft and TimerPreference.DoubleSwipeLeft.
     */
    class DoubleSwipeLeftSetting: GestureSetting(getString(R.string.double_swipe_left), AppSettingsHolder.getTimerSetting().doubleSwipeLeft) {
        override fun save(value: Int) {
            val timerSetting = AppSettingsHolder.getTimerSetting()
            if (timerSetting.doubleSwipeLeft != value) {
                timerSetting.doubleSwipeLeft = value
                TimerPreference.DoubleSwipeLeft.set(value)
            }
        }
    }

    /**
     * Double-swipe-right gesture, stored in doubleSwipeRight and TimerPreference.DoubleSwipeRight.
     */
    class DoubleSwipeRightSetting: GestureSetting(getString(R.string.double_swipe_right), AppSettingsHolder.getTimerSetting().doubleSwipeRight) {
        override fun save(value: Int) {
            val timerSetting = AppSettingsHolder.getTimerSetting()
            if (timerSetting.doubleSwipeRight != value) {
                timerSetting.doubleSwipeRight = value
                TimerPreference.DoubleSwipeRight.set(value)
            }
        }
    }

    /**
     * Double-swipe-up gesture, stored in doubleSwipeUp and TimerPreference.DoubleSwipeUp.
     */
    class DoubleSwipeUpSetting: GestureSetting(getString(R.string.double_swipe_up), AppSettingsHolder.getTimerSetting().doubleSwipeUp) {
        override fun save(value: Int) {
            val timerSetting = AppSettingsHolder.getTimerSetting()
            if (timerSetting.doubleSwipeUp != value) {
                timerSetting.doubleSwipeUp = value
                TimerPreference.DoubleSwipeUp.set(value)
            }
        }
    }

    /**
     * Double-swipe-down gesture, stored in doubleSwipeDown and TimerPreference.DoubleSwipeDown.
     */
    class DoubleSwipeDownSetting: GestureSetting(getString(R.string.double_swipe_down), AppSettingsHolder.getTimerSetting().doubleSwipeDown) {
        override fun save(value: Int) {
            val timerSetting = AppSettingsHolder.getTimerSetting()
            if (timerSetting.doubleSwipeDown != value) {
                timerSetting.doubleSwipeDown = value
                TimerPreference.DoubleSwipeDown.set(value)
            }
        }
    }

    /**
     * The stored size is truncated to Int for the row. This method never emits by itself: the
     * emitter is handed to FloatSettingSetter and DismissCallbackTwo, so any row update and the
     * completion come from those helpers.
     */
    class ScrambleTextSizeSetting: IntegerValueItem(getString(R.string.scramble_text_size), AppSettingsHolder.getTimerSetting().scrambleTextSize.toInt(), 0) {
        override fun onClick(context: Context): Observable<Mutation> {
            return Observable.create { emitter ->
                val scramble = generateScramble(CubePuzzle())
                // 9f.toInt() and 36f.toInt() are simply 9 and 36, the bounds passed to
                // TextSizeDialog.
                val min = 9f.toInt()
                val max = 36f.toInt()
                TextSizeDialog(context,
                    getString(R.string.scramble_text_size),
                    (state().value as Number).toInt(),
                    min,
                    max,
                    FloatSettingFormatter(scramble),
                    FloatSettingSetter(emitter),
                    DismissCallbackTwo(emitter)).show()
            }
        }
    }

    /**
     * Bounds 34 to 136, using PercentageFormatter for labels. Emission and completion are left to
     * FloatSettingSetterTwo and DismissCallbackThree.
     */
    class TimerTextSizeSetting: IntegerValueItem(getString(R.string.timer_text_size), AppSettingsHolder.getTimerSetting().timerTextSize.toInt(), 0) {
        override fun onClick(context: Context): Observable<Mutation> {
            return Observable.create { emitter ->
                val min = 34
                val max = 136
                TextSizeDialog(context,
                    getString(R.string.timer_text_size),
                    (state().value as Number).toInt(),
                    min,
                    max,
                    PercentageFormatter.INSTANCE,
                    FloatSettingSetterTwo(emitter),
                    DismissCallbackThree(emitter)).show()
            }
        }
    }

    /**
     * Bounds 6 to 24 (the Float literals truncate exactly), using FixedLabelFormatter. Emission
     * and completion are left to FloatSettingSetterThree and DismissCallbackSix.
     */
    class StatisticsTextSizeSetting: IntegerValueItem(getString(R.string.statistics_text_size), AppSettingsHolder.getTimerSetting().statisticsTextSize.toInt(), 0) {
        override fun onClick(context: Context): Observable<Mutation> {
            return Observable.create { emitter ->
                val min = 6f.toInt()
                val max = 24f.toInt()
                TextSizeDialog(context,
                    getString(R.string.statistics_text_size),
                    (state().value as Number).toInt(),
                    min,
                    max,
                    FixedLabelFormatter.INSTANCE,
                    FloatSettingSetterThree(emitter),
                    DismissCallbackSix(emitter)).show()
            }
        }
    }

    /**
     * Uses ScrambleSizeDialog, which takes no formatter, with bounds 64 to 384. IntSettingSetter
     * and DismissCallback receive the emitter.
     */
    class ScrambleImageSizeSetting: IntegerValueItem(getString(R.string.scramble_image_size), AppSettingsHolder.getTimerSetting().scrambleImageSize, 0) {
        override fun onClick(context: Context): Observable<Mutation> {
            return Observable.create { emitter ->
                val min = 64
                val max = 384
                ScrambleSizeDialog(context,
                    getString(R.string.scramble_image_size),
                    (state().value as Number).toInt(),
                    min,
                    max,
                    IntSettingSetter(emitter),
                    DismissCallback(emitter)).show()
            }
        }
    }

    /**
     * The portrait value starts from the in-memory timer setting. dp(600), 10 and 72 are passed to
     * TimerDistanceDialog as given, and IntSettingSetterTwo and DismissCallbackFour receive the
     * emitter.
     */
    class PortraitTimerDistanceSetting: IntegerValueItem(getString(R.string.timer_distance), AppSettingsHolder.getTimerSetting().timerDistance, 0) {
        override fun onClick(context: Context): Observable<Mutation> {
            return Observable.create { emitter ->
                TimerDistanceDialog(context,
                    getString(R.string.timer_distance),
                    dp(600),
                    (state().value as Number).toInt(),
                    10,
                    72,
                    IntSettingSetterTwo(emitter),
                    DismissCallbackFour(emitter)).show()
            }
        }
    }

    /**
     * Unlike the portrait row, the landscape value starts from
     * TimerPreference.LandscapeTimerDistance. The dialog gets dp(260), 38 and 72, and
     * IntSettingSetterThree and DismissCallbackFive receive the emitter.
     */
    class LandscapeTimerDistanceSetting: IntegerValueItem(getString(R.string.timer_distance), TimerPreference.LandscapeTimerDistance.get(), 0) {
        override fun onClick(context: Context): Observable<Mutation> {
            return Observable.create { emitter ->
                TimerDistanceDialog(context,
                    getString(R.string.timer_distance),
                    dp(260),
                    (state().value as Number).toInt(),
                    38,
                    72,
                    IntSettingSetterThree(emitter),
                    DismissCallbackFive(emitter)).show()
            }
        }
    }

    /**
     * Same toggle pattern, and it also posts ShowScrambleImageEvent(b) when the stored value
     * changes.
     */
    class ShowScrambleImageToggle: ToggleItem(getString(R.string.show_scramble_image), AppSettingsHolder.getTimerSetting().showScrambleImage) {
        override fun onClick(context: Context): Observable<Mutation> {
            val timerSetting = AppSettingsHolder.getTimerSetting()
            val b = !(state().value as Boolean)
            if (timerSetting.showScrambleImage != b) {
                timerSetting.showScrambleImage = b
                TimerPreference.ShowScrambleImage.set(b)
                postEvent(ShowScrambleImageEvent(b))
            }
            return Observable.just(SetValue(!(state().value as Boolean)))
        }
    }

    /**
     * The row text starts and stays empty. A click only runs the picker flow.
     */
    class BackgroundImageSetting: TextItem(getString(R.string.background_image), "", 0) {
        override fun onClick(context: Context): Observable<Mutation> {
            // Only a FragmentActivity context goes through imagePermission and then
            // BackgroundImagePicker. Any other context returns an empty Observable and nothing
            // happens.
            if (context is FragmentActivity) {
                return Observable.just(context)
                    .imagePermission(context)
                    .doOnNext(BackgroundImagePicker(context))
                    .map { SetValue("") }
            }
            return Observable.empty()
        }
    }

    /**
     * Same toggle pattern, and it also posts ShowSessionStatisticsEvent(b) when the stored value
     * changes.
     */
    class ShowSessionStatisticsToggle: ToggleItem(getString(R.string.show_session_statistics), AppSettingsHolder.getTimerSetting().showSessionStatistics) {
        override fun onClick(context: Context): Observable<Mutation> {
            val timerSetting = AppSettingsHolder.getTimerSetting()
            val b = !(state().value as Boolean)
            if (timerSetting.showSessionStatistics != b) {
                timerSetting.showSessionStatistics = b
                TimerPreference.ShowSessionStatistics.set(b)
                postEvent(ShowSessionStatisticsEvent(b))
            }
            return Observable.just(SetValue(!(state().value as Boolean)))
        }
    }

    /**
     * Same toggle pattern, and it also posts ShowQuickButtonsEvent(value) when the stored value
     * changes.
     */
    class ShowQuickButtonsToggle: ToggleItem(getString(R.string.show_quick_aciton_buttons), AppSettingsHolder.getTimerSetting().showQuickActionButtons) {
        override fun onClick(context: Context): Observable<Mutation> {
            val timerSetting = AppSettingsHolder.getTimerSetting()
            val value = !(state().value as Boolean)
            if (timerSetting.showQuickActionButtons != value) {
                timerSetting.showQuickActionButtons = value
                TimerPreference.ShowQuickActionButtons.set(value)
                postEvent(ShowQuickButtonsEvent(value))
            }
            return Observable.just(SetValue(!(state().value as Boolean)))
        }
    }

    /**
     * Same toggle pattern for showNextScrambleButton, with no event posted.
     */
    class ShowNextScrambleToggle: ToggleItem(getString(R.string.show_next_scramble_button), AppSettingsHolder.getTimerSetting().showNextScrambleButton) {
        override fun onClick(context: Context): Observable<Mutation> {
            val timerSetting = AppSettingsHolder.getTimerSetting()
            val b = !(state().value as Boolean)
            if (timerSetting.showNextScrambleButton != b) {
                timerSetting.showNextScrambleButton = b
                TimerPreference.ShowNextScrambleButton.set(b)
            }
            return Observable.just(SetValue(!(state().value as Boolean)))
        }
    }

    /**
     * Same toggle pattern for showPreviousScrambleButton, with no event posted.
     */
    class ShowPreviousScrambleToggle: ToggleItem(getString(R.string.show_previous_scramble_button), AppSettingsHolder.getTimerSetting().showPreviousScrambleButton) {
        override fun onClick(context: Context): Observable<Mutation> {
            val timerSetting = AppSettingsHolder.getTimerSetting()
            val b = !(state().value as Boolean)
            if (timerSetting.showPreviousScrambleButton != b) {
                timerSetting.showPreviousScrambleButton = b
                TimerPreference.ShowPreviousScrambleButton.set(b)
            }
            return Observable.just(SetValue(!(state().value as Boolean)))
        }
    }

    /**
     * Same toggle pattern for showInputButton, with no event posted.
     */
    class ShowInputButtonToggle: ToggleItem(getString(R.string.show_input_button), AppSettingsHolder.getTimerSetting().showInputButton) {
        override fun onClick(context: Context): Observable<Mutation> {
            val timerSetting = AppSettingsHolder.getTimerSetting()
            val b = !(state().value as Boolean)
            if (timerSetting.showInputButton != b) {
                timerSetting.showInputButton = b
                TimerPreference.ShowInputButton.set(b)
            }
            return Observable.just(SetValue(!(state().value as Boolean)))
        }
    }

    /**
     * Same toggle pattern for showHintsButton, with no event posted.
     */
    class ShowHintsButtonToggle: ToggleItem(getString(R.string.show_hints_button), AppSettingsHolder.getTimerSetting().showHintsButton) {
        override fun onClick(context: Context): Observable<Mutation> {
            val timerSetting = AppSettingsHolder.getTimerSetting()
            val b = !(state().value as Boolean)
            if (timerSetting.showHintsButton != b) {
                timerSetting.showHintsButton = b
                TimerPreference.ShowHintsButton.set(b)
            }
            return Observable.just(SetValue(!(state().value as Boolean)))
        }
    }

    /**
     * Same toggle pattern for allowSwipingTabs, with no event posted.
     */
    class AllowSwipingTabsToggle: ToggleItem(getString(R.string.allow_swiping_between_timer_tabs), AppSettingsHolder.getTimerSetting().allowSwipingTabs) {
        override fun onClick(context: Context): Observable<Mutation> {
            val timerSetting = AppSettingsHolder.getTimerSetting()
            val b = !(state().value as Boolean)
            if (timerSetting.allowSwipingTabs != b) {
                timerSetting.allowSwipingTabs = b
                TimerPreference.AllowSwipingTabs.set(b)
            }
            return Observable.just(SetValue(!(state().value as Boolean)))
        }
    }

    /**
     * Same toggle pattern for hideTimeWhileSolving, with no event posted.
     */
    class HideTimeWhileSolvingToggle: ToggleItem(getString(R.string.hide_time_while_solving), AppSettingsHolder.getTimerSetting().hideTimeWhileSolving) {
        override fun onClick(context: Context): Observable<Mutation> {
            val timerSetting = AppSettingsHolder.getTimerSetting()
            val b = !(state().value as Boolean)
            if (timerSetting.hideTimeWhileSolving != b) {
                timerSetting.hideTimeWhileSolving = b
                TimerPreference.HideTimeWhileSolving.set(b)
            }
            return Observable.just(SetValue(!(state().value as Boolean)))
        }
    }

    /**
     * The stored value is a position in formats, from 0 to 2.
     */
    class TimeFormatterSetting: IntegerValueItem(getString(R.string.time_formatter), AppSettingsHolder.getTimerSetting().timeFormatter, 0) {
        val formats = listOf("hh:mm:ss.xy(z)",
            "mm:ss.xy(z)",
            "ss.xy(z)")
        override fun onClick(context: Context): Observable<Mutation> {
            return context.listDialog(R.string.time_formatter, formats.indices.map { formats[it] })
                .doOnNext { ProgressIndexMapper.apply(it) }
                .map { SetValue(it) }
        }

        /**
         * Relies on the stored value being 0, 1 or 2, since it indexes formats directly.
         */
        override fun formatValue(value: Int): String = formats[(value as Number).toInt()]
    }

    /**
     * The stored value is a position in decimalLabels. Picking "0.01(s)" stores 1 in both the
     * in-memory setting and the preference, with no equality check.
     */
    class TimeDecimalsSetting: IntegerValueItem(getString(R.string.time_decimals), AppSettingsHolder.getTimerSetting().timeDecimals, 0) {
        val decimalLabels = listOf("0.001(s)", "0.01(s)", "0.1(s)")
        override fun onClick(context: Context): Observable<Mutation> {
            return context.listDialog(R.string.time_decimals, decimalLabels.indices.map { decimalLabels[it] })
                .doOnNext { AppSettingsHolder.getTimerSetting().timeDecimals = it; TimerPreference.TimeDecimals.set(it) }
                .map { SetValue(it) }
        }

        /**
         * Like TimeFormatterSetting, this relies on a stored value of 0 to 2.
         */
        override fun formatValue(value: Int): String  = decimalLabels[(value as Number).toInt()]
    }

    class StartTimeColorSetting: ColorSetting(getString(R.string.start_time_color), AppSettingsHolder.getTimerSetting().startTimeColor) {
        override fun onClick(context: Context): Observable<Mutation> {
            // StartTimeColorPicker(context) is the subscribe callback for Observable.create. Each
            // color it emits becomes a SetValue for this row.
            return Observable.create(StartTimeColorPicker(context)).map { SetValue(it) }
        }
    }

    /**
     * Reads its initial color from the reconstruction key slot, not from the timer setting.
     */
    class ReconstructionColorSetting: ColorSetting(getString(R.string.reconstruction_color), AppConfig.defaultOptions.solutionNote.color) {
        /**
         * Same picker pattern, using ReconstructionColorPicker for the emitted color.
         */
        override fun onClick(context: Context): Observable<Mutation> {
            return Observable.create(ReconstructionColorPicker(context)).map { SetValue(it) }
        }
    }

    /**
     * Opens AlgorithmSpeedActivity with 3 and returns an empty Observable, so the row itself never
     * changes.
     */
    object ReconstructionRotateSpeedSetting: TextItem(getString(R.string.reconstruction_rotate_speed), 1) {
        override fun onClick(context: Context): Observable<Mutation> {
            AlgorithmSpeedActivity.start(context, 3)
            super.onClick(context)
            return Observable.empty()
        }
    }

    class TimerColorSetting: ColorSetting(getString(R.string.timer_color), AppSettingsHolder.getTimerSetting().timerColor) {
        override fun onClick(context: Context): Observable<Mutation> {
            // Same picker pattern with TimerColorPicker.
            return Observable.create(TimerColorPicker(context)).map { SetValue(it) }
        }
    }

    class ScrambleColorSetting: ColorSetting(getString(R.string.scramble_color), AppSettingsHolder.getTimerSetting().scrambleColor) {
        override fun onClick(context: Context): Observable<Mutation> {
            // Same picker pattern with ScrambleColorPicker.
            return Observable.create(ScrambleColorPicker(context)).map { SetValue(it) }
        }
    }

    class StatisticsColorSetting: ColorSetting(getString(R.string.statistics_color), AppSettingsHolder.getTimerSetting().statisticsColor) {
        override fun onClick(context: Context): Observable<Mutation> {
            // Same picker pattern with StatisticsColorPicker.
            return Observable.create(StatisticsColorPicker(context)).map { SetValue(it) }
        }
    }

    class KeyboardColorSetting: ColorSetting(getString(R.string.keyboard_color), AppSettingsHolder.getTimerSetting().keyboardColor) {
        override fun onClick(context: Context): Observable<Mutation> {
            // Same picker pattern with KeyboardColorPicker.
            return Observable.create(KeyboardColorPicker(context)).map { SetValue(it) }
        }
    }

    /**
     * The only ColorSetting given a third argument: the theme's accent color, read once when the
     * item is constructed.
     */
    class TimeBoundColorSetting: ColorSetting(getString(R.string.time_bound_color), AppSettingsHolder.getTimerSetting().timeBoundColor, ThemeStore.current().accentColor) {
        override fun onClick(context: Context): Observable<Mutation> {
            return Observable.create(TimeBoundColorPicker(context)).map { SetValue(it) }
        }
    }

    /**
     * Same picker pattern with QuickButtonColorPicker.
     */
    class QuickButtonColorSetting: ColorSetting(getString(R.string.quick_button_color), AppSettingsHolder.getTimerSetting().quickButtonColor) {
        override fun onClick(context: Context): Observable<Mutation> {
            return Observable.create(QuickButtonColorPicker(context)).map { SetValue(it) }
        }
    }

    class ReconstructionNotesSetting: TextItem(getString(R.string.reconstruction_notes), 1) {
        override fun onClick(context: Context): Observable<Mutation> {
            // Gated through AppImagesUtil.check like the hint pickers, passing OpenNoteListAction.
            // The row returns an empty Observable and never changes.
            AppImagesUtil.check(context, OpenNoteListAction(context))
            super.onClick(context)
            return Observable.empty()
        }
    }

    /**
     * A boolean row bound to TimerPreference.ConfirmStartTiming through PreferenceItem.
     */
    class ConfirmStartTimingSetting: PreferenceItem(R.string.confirm_start_timing, TimerPreference.ConfirmStartTiming)

    class ShowBarNumberSetting: PreferenceItem(R.string.show_bar_number, TimerPreference.ShowBarNumber) {
        /**
         * Supplies BarNumberEvent to PreferenceItem, which decides when the events are posted.
         */
        override fun events(): List<Any> = listOf(BarNumberEvent)
    }

    class NumberOfSolvesSetting: ListPickerItem(R.string.number_of_solves, TimerPreference.NumberOfSolves) {
        /**
         * Choices are 1 through 7, because until excludes 8.
         */
        val counts: List<Int> = (1 until 8).toList()

        /**
         * Supplies SolveCountEvent to ListPickerItem alongside the choices.
         */
        override fun events(): List<Any> = listOf(SolveCountEvent)

        override fun choices(): List<Int> = counts
    }

    /**
     * Choices are 50, 54, …, 98, which is 13 values; the step of 4 never lands on 100.
     * settingsList uses the default list.
     */
    class PortraitKeyboardWidthSetting(val range: List<Int> = (50..100).step(4).toList()): ListPickerItem(R.string.input_keyboard_width, TimerPreference.PortraitKeyboardWidth) {
        override fun choices(): List<Int> = range
    }

    /**
     * Choices are 30, 34, …, 98, which is 18 values.
     */
    class LandscapeKeyboardWidthSetting(val range: List<Int> = (30..100).step(4).toList()): ListPickerItem(R.string.input_keyboard_width, TimerPreference.LandscapeKeyboardWidth) {
        override fun choices(): List<Int> = range
    }

    /**
     * Choices are every integer from 12 to 36, which is 25 values.
     */
    class PortraitTextSizeSetting(val range: List<Int> = (12..36).step(1).toList()): ListPickerItem(R.string.input_text_size, TimerPreference.PortraitInputTextSize) {
        override fun choices(): List<Int> = range
    }

    class LandscapeTextSizeSetting(val range: List<Int> = (12..36).step(1).toList()): ListPickerItem(R.string.input_text_size, TimerPreference.LandscapeInputTextSize) {
        override fun choices(): List<Int> = range
    }

    class PortraitNumberTextSizeSetting(val range: List<Int> = (12..36).step(1).toList()): ListPickerItem(R.string.input_number_text_size, TimerPreference.PortraitNumberTextSize) {
        override fun choices(): List<Int> = range
    }

    class LandscapeNumberTextSizeSetting(val range: List<Int> = (12..36).step(1).toList()): ListPickerItem(R.string.input_number_text_size, TimerPreference.LandscapeNumberTextSize) {
        override fun choices(): List<Int> = range
    }

    /**
     * Choices are 2, 4, …, 32, which is 16 values including both ends.
     */
    class PortraitNumberPaddingSetting(val range: List<Int> = (2..32).step(2).toList()): ListPickerItem(R.string.input_number_padding, TimerPreference.PortraitNumberPadding) {
        override fun choices(): List<Int> = range
    }

    class LandscapeNumberPaddingSetting(val range: List<Int> = (2..32).step(2).toList()): ListPickerItem(R.string.input_number_padding, TimerPreference.LandscapeNumberPadding) {
        override fun choices(): List<Int> = range
    }

    /**
     * Choices are 10, 14, …, 70, which is 16 values; 72 is not reached.
     */
    class PortraitKeyboardDistanceSetting(val range: List<Int> = (10..72).step(4).toList()): ListPickerItem(R.string.keyboard_distance, TimerPreference.PortraitKeyboardDistance) {
        override fun choices(): List<Int> = range
    }

    class LandscapeKeyboardDistanceSetting(val range: List<Int> = (10..72).step(4).toList()): ListPickerItem(R.string.keyboard_distance, TimerPreference.LandscapeKeyboardDistance) {
        override fun choices(): List<Int> = range
    }

    companion object {
        @JvmField
        var isInitialized = false
    }
}
