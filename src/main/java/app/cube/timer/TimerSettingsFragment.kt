package app.cube.timer

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.ui.items.ColorPickerItem
import app.ui.items.IntegerValueItem
import app.ui.items.ItemHeightModel
import app.ui.items.ListPickerItem
import app.ui.items.PreferenceItem
import app.ui.items.TextItem
import app.ui.items.BooleanContentItem
import app.ui.items.title.TitleViewModel
import app.migration.SessionManager
import app.dialog.ScrambleSizeDialog
import app.dialog.TextSizeDialog
import app.dialog.TimerSizeDialog
import app.event.RefreshBarChart
import app.event.GenerateScrambleChanged
import app.cube.model.GestureActions
import app.event.SetValue
import app.event.ShowQuickButtonsChanged
import app.event.ShowScrambleChanged
import app.event.ShowStatisticsChanged
import app.cube.model.SolveCountEvent
import app.cube.model.TimerHint
import app.cube.model.TimerPreference
import app.post.images.checkUser
import app.cube.resource.ResourceLoader
import app.store2.ViewModelState
import app.store2.Mutation
import app.store.list.ItemViewModel
import app.store.list.ListModel
import app.store.list.ListPresenter
import app.puzzle.CubePuzzle
import app.scramble.generateScramble
import app.flow.AppConfig
import app.flow.dpToPx
import app.flow.getStringRes as getString
import app.flow.imagePermission
import app.flow.listDialogObservable
import app.flow.postEvent
import app.util.store.hint.HintAlgorithms
import app.theme.ThemeManager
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
 * Settings screen for the timer. Every item reads its current value once, when it is constructed,
 * so values changed elsewhere show only after the list is rebuilt.
 */
class TimerSettingsFragment: ListPresenter() {
    /**
     * Fixed order of the screen: each section is a title row, then its items, then a dp(1) spacer
     * row before the next title.
     */
    val settingsList: ListModel = ListModel(listOf<ItemViewModel<*>>(
        TitleViewModel(getString(R.string.inspection)),
        InspectionToggle(),
        InspectionDurationSetting(),
        ItemHeightModel(dpToPx(1)),
        TitleViewModel(getString(R.string.control)),
        HoldToStartSetting(),
        BackCancelSolveSetting(),
        LongPressScrambleSetting(),
        ItemHeightModel(dpToPx(1)),
        TitleViewModel(getString(R.string.scramble)),
        ScrambleImageSetting,
        GenerateScrambleToggle(),
        ItemHeightModel(dpToPx(1)),
        TitleViewModel(getString(R.string.reconstruction)),
        ReconstructionNotesSetting(),
        ReconstructionColorSetting(),
        ReconstructionRotateSpeedSetting,
        ItemHeightModel(dpToPx(1)),
        TitleViewModel(getString(R.string.statistics)),
        ShowBarNumberSetting(),
        NumberOfSolvesSetting(),
        ItemHeightModel(dpToPx(1)),
        TitleViewModel(getString(R.string.competition)),
        ConfirmStartTimingSetting(),
        CompetitionInspectionToggle(),
        CompetitionInspectionDurationSetting(),
        ItemHeightModel(dpToPx(1)),
        TitleViewModel(getString(R.string.hint)),
        CrossMoveSetting(),
        XCrossMoveSetting(),
        EoLineMoveSetting(),
        FirstBlockMoveSetting(),
        ItemHeightModel(dpToPx(1)),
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
        ItemHeightModel(dpToPx(1)),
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
        ItemHeightModel(dpToPx(1)),
        TitleViewModel(getString(R.string.appearance) + "(" + getString(R.string.portrait) + ")"),
        PortraitTimerDistanceSetting(),
        PortraitKeyboardDistanceSetting(),
        PortraitKeyboardWidthSetting(),
        PortraitTextSizeSetting(),
        PortraitNumberTextSizeSetting(),
        PortraitNumberPaddingSetting(),
        ItemHeightModel(dpToPx(1)),
        TitleViewModel(getString(R.string.appearance) + "(" + getString(R.string.landscape) + ")"),
        LandscapeTimerDistanceSetting(),
        LandscapeKeyboardDistanceSetting(),
        LandscapeKeyboardWidthSetting(),
        LandscapeTextSizeSetting(),
        LandscapeNumberTextSizeSetting(),
        LandscapeNumberPaddingSetting()
    ) + emptyList())

    /**
     * The presenter always shows the same list instance built in settingsList.
     */
    override fun defaultModel(): ViewModelState = settingsList

    /**
     * Flips inspection on or off. Writes both the in-memory timer setting and the stored
     * preference, but only when they differ from the new value.
     */
    class InspectionToggle: BooleanContentItem(getString(R.string.inspection), SessionManager.timerSetting.inspection) {
        override fun observeEvents(context: Context): Observable<Mutation> {
            val timerSetting = SessionManager.timerSetting
            // The value after this click. state() still holds the value from before the click.
            val b = !(currentState().value as Boolean)
            if (timerSetting.inspection != b) {
                timerSetting.inspection = b
                TimerPreference.Inspection.set(b)
            }
            // state() has not changed since the read above, so negating it again gives the same
            // value that was just saved.
            return Observable.just(SetValue(!(currentState().value as Boolean)))
        }
    }

    /**
     * The dialog lists "1" to "15". The picked index is zero-based, so index 0 stores 1 and index
     * 14 stores 15.
     */
    class InspectionDurationSetting: IntegerValueItem(getString(R.string.inspection_duration), SessionManager.timerSetting.inspectionDuration, 0) {
        override fun observeEvents(context: Context): Observable<Mutation> {
            return context.listDialogObservable(R.string.inspection_duration, (1 until 16).map { it.toString() })
                .doOnNext { IncrementIndexMapper.apply(it) }
                .map { SetValue(it + 1) }
        }
    }

    /**
     * Competition inspection lives only in the preference, with no copy in the timer setting. It
     * is written on every click, with no compare.
     */
    class CompetitionInspectionToggle: BooleanContentItem(getString(R.string.inspection), TimerPreference.CompetitionInspection.get()) {
        override fun observeEvents(context: Context): Observable<Mutation> {
            TimerPreference.CompetitionInspection.set(!(currentState().value as Boolean))
            return Observable.just(SetValue(!(currentState().value as Boolean)))
        }
    }

    /**
     * Same 1 to 15 list and the same index + 1 mapping as InspectionDurationSetting.
     */
    class CompetitionInspectionDurationSetting: IntegerValueItem(getString(R.string.inspection_duration), TimerPreference.CompetitionInspectionDuration.get(), 0) {
        override fun observeEvents(context: Context): Observable<Mutation> {
            return context.listDialogObservable(R.string.inspection_duration, (1 until 16).map { it.toString() })
                .doOnNext { TimerPreference.CompetitionInspectionDuration.set(it + 1) }
                .map { SetValue(it + 1) }
        }
    }

    /**
     * Stored in milliseconds and shown in seconds.
     */
    class HoldToStartSetting: IntegerValueItem(getString(R.string.hold_to_start), SessionManager.timerSetting.holdToStartDelay, 0) {
        override fun observeEvents(context: Context): Observable<Mutation> {
            // 0..1000 in steps of 50 gives 21 entries: 0, 50, ..., 1000 ms. Multiplying the picked
            // index by 50 recovers the milliseconds, so index 7 stores 350, shown as "0.35".
            return context.listDialogObservable(R.string.hold_to_start, (0..1000).step(50).map { formatSeconds(it) })
                .doOnNext { SessionManager.timerSetting.holdToStartDelay = it * 50; TimerPreference.HoldToStartDelay.set(it * 50) }
                .map { SetValue(it * 50) }
        }

        override fun formatValue(value: Int): String = formatSeconds((value as Number).toInt())

        /**
         * Milliseconds to seconds with two decimals: 350 gives "0.35" and 1000 gives "1.00".
         */
        fun formatSeconds(value: Int): String {
            return DecimalFormat("0.00").format(value.toFloat() / 1000)
        }
    }

    /**
     * Same compare-then-write pattern as InspectionToggle.
     */
    class BackCancelSolveSetting: BooleanContentItem(getString(R.string.back_cancel_solve), SessionManager.timerSetting.backCancelSolve) {
        override fun observeEvents(context: Context): Observable<Mutation> {
            val timerSetting = SessionManager.timerSetting
            val b = !(currentState().value as Boolean)
            if (timerSetting.backCancelSolve != b) {
                timerSetting.backCancelSolve = b
                TimerPreference.BackCancelSolve.set(b)
            }
            return Observable.just(SetValue(!(currentState().value as Boolean)))
        }
    }

    class LongPressScrambleSetting: PreferenceItem(R.string.long_press_scramble, TimerPreference.LongPressScramble)

    /**
     * A single shared row. It only opens the color screen and emits no mutation, so the row's text
     * never changes.
     */
    object ScrambleImageSetting: TextItem(getString(R.string.color), 1) {
        override fun observeEvents(context: Context): Observable<Mutation> {
            CommonColorSettingActivity.start(context, true)
            super.observeEvents(context)
            return Observable.empty()
        }
    }

    /**
     * On a real change it also posts GenerateScrambleChanged, so listeners learn of the new value. A
     * click that matches the stored value posts nothing.
     */
    class GenerateScrambleToggle: BooleanContentItem(getString(R.string.generate_scramble), SessionManager.timerSetting.generateScramble) {
        override fun observeEvents(context: Context): Observable<Mutation> {
            val timerSetting = SessionManager.timerSetting
            val b = !(currentState().value as Boolean)
            if (timerSetting.generateScramble != b) {
                timerSetting.generateScramble = b
                TimerPreference.GenerateScramble.set(b)
                postEvent(GenerateScrambleChanged(b))
            }
            return Observable.just(SetValue(!(currentState().value as Boolean)))
        }
    }

    // Multi-choice picker for the hint cases; choosing any case loads the hint resources first.
    abstract class ZeroCheckAction(val dialogTitle: String, val allItems: List<Int>, val res: List<String>, boolean: Boolean): TextItem(
        dialogTitle,
        SessionManager.timerSetting.hints.filter { allItems.contains(it) }.joinToString { TimerHint.title(it) },
        0
    ) {
        // Without a signed-in user, the check gate runs instead of the picker and the row keeps
        // its text.
        override fun observeEvents(context: Context): Observable<Mutation> {
            if (SessionManager.currentUser == null) {
                context.checkUser(HintUnlockAction.INSTANCE)
                return Observable.empty()
            }
            var dialog: MaterialDialog? = null
            // Positions within allItems whose hint ids are already enabled. They become the
            // dialog's initial selection.
            val indecies = ArrayList<Int>()
            for (index in 0 until allItems.size) {
                if (SessionManager.timerSetting.hints.contains(allItems[index])) {
                    indecies.add(index)
                }
            }
            // Emits the full selection each time the dialog's callback fires. It completes when
            // the dialog is dismissed, which ends the stream.
            return Observable.create<List<Int>> { emitter ->
                val materialDialog = MaterialDialog(context)
                materialDialog.title(text = dialogTitle)
                materialDialog.noAutoDismiss()
                // Face label shown for each hint case
                val labels = allItems.map {
                    // Hint ids outside this table get an empty label. Cross (0 to 5) and xcross (6
                    // to 11) share the same face order.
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
                // allowEmptySelection lets the user clear this group. The callback gives positions
                // in allItems, not hint ids.
                materialDialog.listItemsMultiChoice(items = labels, initialSelection = indecies.toIntArray(), allowEmptySelection = true) { _, indices, _ ->
                    emitter.onNext(indices.toList())
                }
                materialDialog.positiveButton()
                materialDialog.negativeButton(null, null) { it.dismiss() }
                // Without onComplete, the returned stream would stay open after the dialog closes.
                materialDialog.setOnDismissListener { emitter.onComplete() }
                materialDialog.show()
                // Kept so the dialog can be closed once the selection has been processed.
                dialog = materialDialog
            }
                .flatMap(object : Function<List<Int>, ObservableSource<List<Int>>> {
                    override fun apply(selection: List<Int>): ObservableSource<List<Int>> {
                        // Positions back to hint ids. For XCrossMoveSetting, position 2 gives id
                        // 8.
                        val newItems = selection.map { allItems[it] }
                        // A non-empty selection loads this group's hint resources first.
                        // HintSelectionSaver is applied only to loads that pass
                        // HintDownloadFilter.
                        return if (newItems.isNotEmpty()) {
                            ResourceLoader.load(HintAlgorithms.resources(res), context)
                                .filter(HintDownloadFilter.INSTANCE)
                                .doOnNext(HintDownloadConsumer.INSTANCE)
                                .flatMap(HintSelectionSaver(this@ZeroCheckAction, newItems))
                        } else {
                            // An empty selection needs no download. It removes only this group's
                            // ids and keeps hints that belong to the other groups.
                            val timerSetting = SessionManager.timerSetting
                            timerSetting.saveHints(SessionManager.timerSetting.hints.filter { !allItems.contains(it) })
                            // The empty list becomes an empty label text below.
                            Observable.just(newItems)
                        }
                    }
                })
                .doOnNext { dialog?.dismiss() }
                .map { SetValue(it.joinToString { TimerHint.title(it) }) }
        }
    }

    /**
     * The ids given to each group must also appear in ZeroCheckAction's label table, or their
     * choices show a blank label.
     */
    class CrossMoveSetting: ZeroCheckAction(getString(R.string.cross), listOf(0, 1, 2, 3, 4, 5), HintAlgorithms.crossFiles(), true)

    class XCrossMoveSetting: ZeroCheckAction(getString(R.string.xcross), listOf(6, 7, 8, 9, 10, 11), HintAlgorithms.xcrossFiles(), true)

    class EoLineMoveSetting: ZeroCheckAction(getString(R.string.eoline), listOf(12), HintAlgorithms.eolineFiles(), true)

    /**
     * First block has the single id 22, the only one in the label table above 12.
     */
    class FirstBlockMoveSetting: ZeroCheckAction(getString(R.string.first_block), listOf(22), HintAlgorithms.firstBlockFiles(), true)

    // The dialog lists "--" (no action) first, so the stored value is the picked index minus one.
    abstract class GestureSetting(content: String, value: Int): IntegerValueItem(content, value, 0) {
        /**
         * Picking "--" yields -1.
         */
        override fun observeEvents(context: Context): Observable<Mutation> {
            return Observable.create<Int> { emitter ->
                val actions = listOf("--") + GestureActions.names
                val dialog = MaterialDialog(context)
                dialog.listItems(items = actions) { _, index, _ ->
                    val newValue = index - 1
                    // Re-picking the current action emits nothing, so save() is not called.
                    if ((currentState().value as Number).toInt() != newValue) {
                        emitter.onNext(newValue)
                    }
                }
                // Dismissing without a pick completes with no value, and the row keeps its text.
                dialog.setOnDismissListener { emitter.onComplete() }
                dialog.show()
            }
                .doOnNext { save(it) }
                .map { SetValue(it) }
        }

        /**
         * Any value outside the names list, including -1 for "--", displays as "--" instead of
         * failing the index.
         */
        override fun formatValue(value: Int): String {
            val index = (value as Number).toInt()
            val names = GestureActions.names
            val size = names.size
            return if (index < 0 || size <= index) "--" else names[index]
        }

        /**
         * Called with the new action index, or -1 for none. Each subclass writes its own gesture
         * field and preference.
         */
        abstract fun save(value: Int)
    }

    /**
     * Like every gesture row below, it writes the in-memory field and the preference together, and
     * only on a real change.
     */
    class SwipeLeftSetting: GestureSetting(getString(R.string.swipe_left), SessionManager.timerSetting.swipeLeft) {
        override fun save(value: Int) {
            val timerSetting = SessionManager.timerSetting
            if (timerSetting.swipeLeft != value) {
                timerSetting.swipeLeft = value
                TimerPreference.SwipeLeft.set(value)
            }
        }
    }

    class SwipeRightSetting: GestureSetting(getString(R.string.swipe_right), SessionManager.timerSetting.swipeRight) {
        override fun save(value: Int) {
            val timerSetting = SessionManager.timerSetting
            if (timerSetting.swipeRight != value) {
                timerSetting.swipeRight = value
                TimerPreference.SwipeRight.set(value)
            }
        }
    }

    class SwipeUpSetting: GestureSetting(getString(R.string.swipe_up), SessionManager.timerSetting.swipeUp) {
        override fun save(value: Int) {
            val timerSetting = SessionManager.timerSetting
            if (timerSetting.swipeUp != value) {
                timerSetting.swipeUp = value
                TimerPreference.SwipeUp.set(value)
            }
        }
    }

    class SwipeDownSetting: GestureSetting(getString(R.string.swipe_down), SessionManager.timerSetting.swipeDown) {
        override fun save(value: Int) {
            val timerSetting = SessionManager.timerSetting
            if (timerSetting.swipeDown != value) {
                timerSetting.swipeDown = value
                TimerPreference.SwipeDown.set(value)
            }
        }
    }

    class DoubleSwipeLeftSetting: GestureSetting(getString(R.string.double_swipe_left), SessionManager.timerSetting.doubleSwipeLeft) {
        override fun save(value: Int) {
            val timerSetting = SessionManager.timerSetting
            if (timerSetting.doubleSwipeLeft != value) {
                timerSetting.doubleSwipeLeft = value
                TimerPreference.DoubleSwipeLeft.set(value)
            }
        }
    }

    class DoubleSwipeRightSetting: GestureSetting(getString(R.string.double_swipe_right), SessionManager.timerSetting.doubleSwipeRight) {
        override fun save(value: Int) {
            val timerSetting = SessionManager.timerSetting
            if (timerSetting.doubleSwipeRight != value) {
                timerSetting.doubleSwipeRight = value
                TimerPreference.DoubleSwipeRight.set(value)
            }
        }
    }

    class DoubleSwipeUpSetting: GestureSetting(getString(R.string.double_swipe_up), SessionManager.timerSetting.doubleSwipeUp) {
        override fun save(value: Int) {
            val timerSetting = SessionManager.timerSetting
            if (timerSetting.doubleSwipeUp != value) {
                timerSetting.doubleSwipeUp = value
                TimerPreference.DoubleSwipeUp.set(value)
            }
        }
    }

    class DoubleSwipeDownSetting: GestureSetting(getString(R.string.double_swipe_down), SessionManager.timerSetting.doubleSwipeDown) {
        override fun save(value: Int) {
            val timerSetting = SessionManager.timerSetting
            if (timerSetting.doubleSwipeDown != value) {
                timerSetting.doubleSwipeDown = value
                TimerPreference.DoubleSwipeDown.set(value)
            }
        }
    }

    /**
     * The dialog is bounded to 9..36.
     */
    class ScrambleTextSizeSetting: IntegerValueItem(getString(R.string.scramble_text_size), SessionManager.timerSetting.scrambleTextSize.toInt(), 0) {
        override fun observeEvents(context: Context): Observable<Mutation> {
            return Observable.create { emitter ->
                val scramble = generateScramble(CubePuzzle())
                val min = 9f.toInt()
                val max = 36f.toInt()
                TextSizeDialog(context,
                    getString(R.string.scramble_text_size),
                    (currentState().value as Number).toInt(),
                    min,
                    max,
                    FloatSettingFormatter(scramble),
                    FloatSettingSetter(emitter),
                    DismissCallback(emitter)).show()
            }
        }
    }

    /**
     * Timer text size is bounded to 34..136.
     */
    class TimerTextSizeSetting: IntegerValueItem(getString(R.string.timer_text_size), SessionManager.timerSetting.timerTextSize.toInt(), 0) {
        override fun observeEvents(context: Context): Observable<Mutation> {
            return Observable.create { emitter ->
                val min = 34
                val max = 136
                TextSizeDialog(context,
                    getString(R.string.timer_text_size),
                    (currentState().value as Number).toInt(),
                    min,
                    max,
                    PercentageFormatter.INSTANCE,
                    FloatSettingSetterTwo(emitter),
                    DismissCallback(emitter)).show()
            }
        }
    }

    /**
     * Statistics text size is bounded to 6..24.
     */
    class StatisticsTextSizeSetting: IntegerValueItem(getString(R.string.statistics_text_size), SessionManager.timerSetting.statisticsTextSize.toInt(), 0) {
        override fun observeEvents(context: Context): Observable<Mutation> {
            return Observable.create { emitter ->
                val min = 6f.toInt()
                val max = 24f.toInt()
                TextSizeDialog(context,
                    getString(R.string.statistics_text_size),
                    (currentState().value as Number).toInt(),
                    min,
                    max,
                    FixedLabelFormatter.INSTANCE,
                    FloatSettingSetterThree(emitter),
                    DismissCallback(emitter)).show()
            }
        }
    }

    /**
     * Scramble image size is bounded to 64..384.
     */
    class ScrambleImageSizeSetting: IntegerValueItem(getString(R.string.scramble_image_size), SessionManager.timerSetting.scrambleImageSize, 0) {
        override fun observeEvents(context: Context): Observable<Mutation> {
            return Observable.create { emitter ->
                val min = 64
                val max = 384
                ScrambleSizeDialog(context,
                    getString(R.string.scramble_image_size),
                    (currentState().value as Number).toInt(),
                    min,
                    max,
                    IntSettingSetter(emitter),
                    DismissCallback(emitter)).show()
            }
        }
    }

    /**
     * Portrait distance passes dp(600) and allows 10..72. The landscape row passes dp(260) and
     * allows 38..72.
     */
    class PortraitTimerDistanceSetting: IntegerValueItem(getString(R.string.timer_distance), SessionManager.timerSetting.timerDistance, 0) {
        override fun observeEvents(context: Context): Observable<Mutation> {
            return Observable.create { emitter ->
                TimerSizeDialog(context,
                    getString(R.string.timer_distance),
                    dpToPx(600),
                    (currentState().value as Number).toInt(),
                    10,
                    72,
                    IntSettingSetterTwo(emitter),
                    DismissCallback(emitter)).show()
            }
        }
    }

    /**
     * Landscape distance is read from the preference, not from the timer setting.
     */
    class LandscapeTimerDistanceSetting: IntegerValueItem(getString(R.string.timer_distance), TimerPreference.LandscapeTimerDistance.get(), 0) {
        override fun observeEvents(context: Context): Observable<Mutation> {
            return Observable.create { emitter ->
                TimerSizeDialog(context,
                    getString(R.string.timer_distance),
                    dpToPx(260),
                    (currentState().value as Number).toInt(),
                    38,
                    72,
                    IntSettingSetterThree(emitter),
                    DismissCallback(emitter)).show()
            }
        }
    }

    /**
     * On a real change it also posts ShowScrambleChanged.
     */
    class ShowScrambleImageToggle: BooleanContentItem(getString(R.string.show_scramble_image), SessionManager.timerSetting.showScrambleImage) {
        override fun observeEvents(context: Context): Observable<Mutation> {
            val timerSetting = SessionManager.timerSetting
            val b = !(currentState().value as Boolean)
            if (timerSetting.showScrambleImage != b) {
                timerSetting.showScrambleImage = b
                TimerPreference.ShowScrambleImage.set(b)
                postEvent(ShowScrambleChanged(b))
            }
            return Observable.just(SetValue(!(currentState().value as Boolean)))
        }
    }

    /**
     * The row text is always empty. The picker runs only when the context is a FragmentActivity;
     * any other context completes with no change.
     */
    class BackgroundImageSetting: TextItem(getString(R.string.background_image), "", 0) {
        override fun observeEvents(context: Context): Observable<Mutation> {
            if (context is FragmentActivity) {
                // The picker runs only after imagePermission lets the value through.
                return Observable.just(context)
                    .imagePermission(context)
                    .doOnNext(BackgroundImagePicker(context))
                    .map { SetValue("") }
            }
            return Observable.empty()
        }
    }

    /**
     * On a real change it also posts ShowStatisticsChanged.
     */
    class ShowSessionStatisticsToggle: BooleanContentItem(getString(R.string.show_session_statistics), SessionManager.timerSetting.showSessionStatistics) {
        override fun observeEvents(context: Context): Observable<Mutation> {
            val timerSetting = SessionManager.timerSetting
            val b = !(currentState().value as Boolean)
            if (timerSetting.showSessionStatistics != b) {
                timerSetting.showSessionStatistics = b
                TimerPreference.ShowSessionStatistics.set(b)
                postEvent(ShowStatisticsChanged(b))
            }
            return Observable.just(SetValue(!(currentState().value as Boolean)))
        }
    }

    /**
     * On a real change it also posts ShowQuickButtonsChanged.
     */
    class ShowQuickButtonsToggle: BooleanContentItem(getString(R.string.show_quick_aciton_buttons), SessionManager.timerSetting.showQuickActionButtons) {
        override fun observeEvents(context: Context): Observable<Mutation> {
            val timerSetting = SessionManager.timerSetting
            val value = !(currentState().value as Boolean)
            if (timerSetting.showQuickActionButtons != value) {
                timerSetting.showQuickActionButtons = value
                TimerPreference.ShowQuickActionButtons.set(value)
                postEvent(ShowQuickButtonsChanged(value))
            }
            return Observable.just(SetValue(!(currentState().value as Boolean)))
        }
    }

    /**
     * The next five toggles follow the same compare-then-write pattern and post no event.
     */
    class ShowNextScrambleToggle: BooleanContentItem(getString(R.string.show_next_scramble_button), SessionManager.timerSetting.showNextScrambleButton) {
        override fun observeEvents(context: Context): Observable<Mutation> {
            val timerSetting = SessionManager.timerSetting
            val b = !(currentState().value as Boolean)
            if (timerSetting.showNextScrambleButton != b) {
                timerSetting.showNextScrambleButton = b
                TimerPreference.ShowNextScrambleButton.set(b)
            }
            return Observable.just(SetValue(!(currentState().value as Boolean)))
        }
    }

    class ShowPreviousScrambleToggle: BooleanContentItem(getString(R.string.show_previous_scramble_button), SessionManager.timerSetting.showPreviousScrambleButton) {
        override fun observeEvents(context: Context): Observable<Mutation> {
            val timerSetting = SessionManager.timerSetting
            val b = !(currentState().value as Boolean)
            if (timerSetting.showPreviousScrambleButton != b) {
                timerSetting.showPreviousScrambleButton = b
                TimerPreference.ShowPreviousScrambleButton.set(b)
            }
            return Observable.just(SetValue(!(currentState().value as Boolean)))
        }
    }

    class ShowInputButtonToggle: BooleanContentItem(getString(R.string.show_input_button), SessionManager.timerSetting.showInputButton) {
        override fun observeEvents(context: Context): Observable<Mutation> {
            val timerSetting = SessionManager.timerSetting
            val b = !(currentState().value as Boolean)
            if (timerSetting.showInputButton != b) {
                timerSetting.showInputButton = b
                TimerPreference.ShowInputButton.set(b)
            }
            return Observable.just(SetValue(!(currentState().value as Boolean)))
        }
    }

    class ShowHintsButtonToggle: BooleanContentItem(getString(R.string.show_hints_button), SessionManager.timerSetting.showHintsButton) {
        override fun observeEvents(context: Context): Observable<Mutation> {
            val timerSetting = SessionManager.timerSetting
            val b = !(currentState().value as Boolean)
            if (timerSetting.showHintsButton != b) {
                timerSetting.showHintsButton = b
                TimerPreference.ShowHintsButton.set(b)
            }
            return Observable.just(SetValue(!(currentState().value as Boolean)))
        }
    }

    class AllowSwipingTabsToggle: BooleanContentItem(getString(R.string.allow_swiping_between_timer_tabs), SessionManager.timerSetting.allowSwipingTabs) {
        override fun observeEvents(context: Context): Observable<Mutation> {
            val timerSetting = SessionManager.timerSetting
            val b = !(currentState().value as Boolean)
            if (timerSetting.allowSwipingTabs != b) {
                timerSetting.allowSwipingTabs = b
                TimerPreference.AllowSwipingTabs.set(b)
            }
            return Observable.just(SetValue(!(currentState().value as Boolean)))
        }
    }

    class HideTimeWhileSolvingToggle: BooleanContentItem(getString(R.string.hide_time_while_solving), SessionManager.timerSetting.hideTimeWhileSolving) {
        override fun observeEvents(context: Context): Observable<Mutation> {
            val timerSetting = SessionManager.timerSetting
            val b = !(currentState().value as Boolean)
            if (timerSetting.hideTimeWhileSolving != b) {
                timerSetting.hideTimeWhileSolving = b
                TimerPreference.HideTimeWhileSolving.set(b)
            }
            return Observable.just(SetValue(!(currentState().value as Boolean)))
        }
    }

    /**
     * The stored value is an index into formats: 0 is hh:mm:ss, 1 is mm:ss, 2 is ss.
     */
    class TimeFormatterSetting: IntegerValueItem(getString(R.string.time_formatter), SessionManager.timerSetting.timeFormatter, 0) {
        val formats = listOf("hh:mm:ss.xy(z)",
            "mm:ss.xy(z)",
            "ss.xy(z)")
        override fun observeEvents(context: Context): Observable<Mutation> {
            return context.listDialogObservable(R.string.time_formatter, formats.indices.map { formats[it] })
                .doOnNext { ProgressIndexMapper.apply(it) }
                .map { SetValue(it) }
        }

        /**
         * Indexes formats directly, so the stored value must stay within 0..2.
         */
        override fun formatValue(value: Int): String = formats[(value as Number).toInt()]
    }

    /**
     * The stored value is an index into decimalLabels: 0 means 0.001 s, 1 means 0.01 s, 2 means
     * 0.1 s.
     */
    class TimeDecimalsSetting: IntegerValueItem(getString(R.string.time_decimals), SessionManager.timerSetting.timeDecimals, 0) {
        val decimalLabels = listOf("0.001(s)", "0.01(s)", "0.1(s)")
        override fun observeEvents(context: Context): Observable<Mutation> {
            return context.listDialogObservable(R.string.time_decimals, decimalLabels.indices.map { decimalLabels[it] })
                .doOnNext { SessionManager.timerSetting.timeDecimals = it; TimerPreference.TimeDecimals.set(it) }
                .map { SetValue(it) }
        }

        /**
         * Indexes decimalLabels directly, so the stored value must stay within 0..2.
         */
        override fun formatValue(value: Int): String  = decimalLabels[(value as Number).toInt()]
    }

    /**
     * The picker emits the chosen color, which becomes the row's value.
     */
    class StartTimeColorSetting: ColorPickerItem(getString(R.string.start_time_color), SessionManager.timerSetting.startTimeColor) {
        override fun observeEvents(context: Context): Observable<Mutation> {
            return Observable.create(StartTimeColorPicker(context)).map { SetValue(it) }
        }
    }

    /**
     * Reads its initial color from the reconstruction key slot, not from the timer setting.
     */
    class ReconstructionColorSetting: ColorPickerItem(getString(R.string.reconstruction_color), AppConfig.defaultOptions.solutionNote.color) {
        override fun observeEvents(context: Context): Observable<Mutation> {
            return Observable.create(DialogPicker(context)).map { SetValue(it) }
        }
    }

    /**
     * A single shared row. It opens the speed screen and emits no mutation.
     */
    object ReconstructionRotateSpeedSetting: TextItem(getString(R.string.reconstruction_rotate_speed), 1) {
        override fun observeEvents(context: Context): Observable<Mutation> {
            AlgorithmSpeedActivity.start(context, 3)
            super.observeEvents(context)
            return Observable.empty()
        }
    }

    class TimerColorSetting: ColorPickerItem(getString(R.string.timer_color), SessionManager.timerSetting.timerColor) {
        override fun observeEvents(context: Context): Observable<Mutation> {
            return Observable.create(TimerColorPicker(context)).map { SetValue(it) }
        }
    }

    class ScrambleColorSetting: ColorPickerItem(getString(R.string.scramble_color), SessionManager.timerSetting.scrambleColor) {
        override fun observeEvents(context: Context): Observable<Mutation> {
            return Observable.create(ScrambleColorPicker(context)).map { SetValue(it) }
        }
    }

    class StatisticsColorSetting: ColorPickerItem(getString(R.string.statistics_color), SessionManager.timerSetting.statisticsColor) {
        override fun observeEvents(context: Context): Observable<Mutation> {
            return Observable.create(StatisticsColorPicker(context)).map { SetValue(it) }
        }
    }

    class KeyboardColorSetting: ColorPickerItem(getString(R.string.keyboard_color), SessionManager.timerSetting.keyboardColor) {
        override fun observeEvents(context: Context): Observable<Mutation> {
            return Observable.create(KeyboardColorPicker(context)).map { SetValue(it) }
        }
    }

    /**
     * Also passes the current theme's accent color to ColorSetting.
     */
    class TimeBoundColorSetting: ColorPickerItem(getString(R.string.time_bound_color), SessionManager.timerSetting.timeBoundColor, ThemeManager.theme.accentColor) {
        override fun observeEvents(context: Context): Observable<Mutation> {
            return Observable.create(TimeBoundColorPicker(context)).map { SetValue(it) }
        }
    }

    class QuickButtonColorSetting: ColorPickerItem(getString(R.string.quick_button_color), SessionManager.timerSetting.quickButtonColor) {
        override fun observeEvents(context: Context): Observable<Mutation> {
            return Observable.create(QuickButtonColorPicker(context)).map { SetValue(it) }
        }
    }

    /**
     * Opening the notes list goes through the AppImagesUtil check. The row itself never changes
     * value.
     */
    class ReconstructionNotesSetting: TextItem(getString(R.string.reconstruction_notes), 1) {
        override fun observeEvents(context: Context): Observable<Mutation> {
            context.checkUser(OpenNoteListAction(context))
            super.observeEvents(context)
            return Observable.empty()
        }
    }

    class ConfirmStartTimingSetting: PreferenceItem(R.string.confirm_start_timing, TimerPreference.ConfirmStartTiming)

    /**
     * Changing this preference also sends RefreshBarChart.
     */
    class ShowBarNumberSetting: PreferenceItem(R.string.show_bar_number, TimerPreference.ShowBarNumber) {
        override fun items(): List<Any> = listOf(RefreshBarChart)
    }

    /**
     * Offers 1 to 7. 8 is excluded by until.
     */
    class NumberOfSolvesSetting: ListPickerItem(R.string.number_of_solves, TimerPreference.NumberOfSolves) {
        /**
         * Changing the count also sends SolveCountEvent.
         */
        val counts: List<Int> = (1 until 8).toList()

        override fun items(): List<Any> = listOf(SolveCountEvent)

        override fun choices(): List<Int> = counts
    }

    /**
     * A step of 4 from 50 never reaches 100. The choices are 50, 54, ..., 98, 13 entries in all.
     */
    class PortraitKeyboardWidthSetting(val range: List<Int> = (50..100).step(4).toList()): ListPickerItem(R.string.input_keyboard_width, TimerPreference.PortraitKeyboardWidth) {
        override fun choices(): List<Int> = range
    }

    /**
     * Gives 30, 34, ..., 98, 18 entries. 100 is not reached.
     */
    class LandscapeKeyboardWidthSetting(val range: List<Int> = (30..100).step(4).toList()): ListPickerItem(R.string.input_keyboard_width, TimerPreference.LandscapeKeyboardWidth) {
        override fun choices(): List<Int> = range
    }

    /**
     * Every size from 12 to 36, 25 entries. The three text-size rows below use the same list.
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
     * Even values 2, 4, ..., 32, 16 entries. The landscape row uses the same list.
     */
    class PortraitNumberPaddingSetting(val range: List<Int> = (2..32).step(2).toList()): ListPickerItem(R.string.input_number_padding, TimerPreference.PortraitNumberPadding) {
        override fun choices(): List<Int> = range
    }

    class LandscapeNumberPaddingSetting(val range: List<Int> = (2..32).step(2).toList()): ListPickerItem(R.string.input_number_padding, TimerPreference.LandscapeNumberPadding) {
        override fun choices(): List<Int> = range
    }

    /**
     * Gives 10, 14, ..., 70, 16 entries. 72 is not reached. The landscape row uses the same list.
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
