/*
 * Edits three statistics settings: the solve grid number and two line-chart Ao thresholds. Each
 * row's observeEvents opens a dialog, writes the chosen value to its Setting pref and emits a
 * SetValue mutation so the row redraws. Threshold changes also clear StatsCache, and onDestroy
 * reloads the statistics cache for the selected session once the screen closes.
 */
package com.milerix.app.ui.person.setting.statistics

import android.content.Context
import android.text.InputType
import app.chart.bar.SessionStatisticsKey
import app.chart.bar.StatsCache
import app.event.Setting
import app.event.SetValue
import app.flow.getStringRes
import app.flow.listDialog
import app.flow.postEvent
import app.storage.FailedToast
import app.store.list.ItemViewDelegate
import app.store.list.ItemViewModel
import app.store2.Mutation
import app.ui.items.ContentItemAdapter
import app.ui.items.IntegerValueItem
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.milerix.app.R
import com.milerix.app.ui.base.BaseNormalListActivity
import io.reactivex.Observable

class StatisticsSettingActivity : BaseNormalListActivity() {
    override fun getToolbarTitle(): String? = getStringRes(R.string.statistics)

    override fun createDelegate(viewModel: ItemViewModel<*>): ItemViewDelegate<*, *> {
        return ContentItemAdapter()
    }

    override fun createModels(): List<ItemViewModel<*>> {
        return listOf(
            GridNumberItem(),
            ThresholdItemA(),
            ThresholdItemB(),
        )
    }

    /**
     * Shows 3 when no grid number is stored.
     */
    inner class GridNumberItem : IntegerValueItem(
        getStringRes(R.string.grid_number),
        Setting.SolveGridNumberSetting.pref.get(3),
        0
    ) {
        override fun observeEvents(context: Context): Observable<Mutation> {
            // Options "1" to "5" map to indices 0 to 4. GridNumberSaver stores index+1 before
            // GridNumberMapper emits SetValue(index+1), so picking "4" (index 3) saves and shows
            // 4.
            val list = (1..5).map { it.toString() }
            return context.listDialog(R.string.grid_number, list)
                .doOnNext(GridNumberSaver)
                .map(GridNumberMapper)
        }
    }

    /**
     * Defaults to 0, which formatValue shows as "--".
     */
    inner class ThresholdItemA : IntegerValueItem(
        "Line chart Ao",
        Setting.StatisticsAo1NumberSetting.pref.get(0),
        0
    ) {
        /**
         * Any value of 2 or less, including the default 0, is shown as "--".
         */
        override fun formatValue(value: Int) =
            if (value as Int <= 2) "--" else value.toString()

        override fun observeEvents(context: Context): Observable<Mutation> {
            // Emits at most one SetValue per dialog, then completes once the input callback has
            // run.
            return Observable.create<Mutation> {
                MaterialDialog(context)
                    .title(
                        text = currentState().text,
                    )
                    .input(
                        prefill = if (currentState().value <= 0) "" else currentState().value.toString(),
                        inputType = InputType.TYPE_CLASS_NUMBER,
                        callback = { _, text ->
                            val value = text.toString().toIntOrNull() ?: 0

                            val newValue = if (value <= 2) {
                                // Empty or non-numeric input parses to 0 and also lands here, so
                                // it becomes 0 after the toast.
                                postEvent(FailedToast(getStringRes(R.string.must_greater_3)))
                                0
                            } else {
                                value
                            }
                            if (newValue != currentState().value) {
                                // Only a changed value is saved. Example: with current value 0,
                                // input 5 saves 5, clears StatsCache and emits SetValue(5). Input
                                // 2 shows the toast and becomes 0, which equals the current 0, so
                                // nothing is emitted.
                                Setting.StatisticsAo1NumberSetting.pref.set(newValue)
                                // Cached statistics are dropped whenever a threshold changes, and
                                // onDestroy reloads them.
                                StatsCache.clear()
                                it.onNext(SetValue(newValue))
                            }
                            it.onComplete()
                        }
                    )
                    .positiveButton(click = ThresholdAItemDismiss)
                    .show()
            }
        }
    }

    /**
     * Uses the same dialog flow as ThresholdItemA, but reads and writes StatisticsAo2NumberSetting
     * and passes ThresholdBItemDismiss.
     */
    inner class ThresholdItemB : IntegerValueItem(
        "Line chart Ao",
        Setting.StatisticsAo2NumberSetting.pref.get(0),
        0
    ) {
        override fun formatValue(value: Int) =
            if (value as Int <= 2) "--" else value.toString()

        override fun observeEvents(context: Context): Observable<Mutation> {
            return Observable.create<Mutation> {
                MaterialDialog(context)
                    .title(
                        text = currentState().text,
                    )
                    .input(
                        prefill = if (currentState().value <= 0) "" else currentState().value.toString(),
                        inputType = InputType.TYPE_CLASS_NUMBER,
                        callback = { _, text ->
                            val value = text.toString().toIntOrNull() ?: 0
                            val newValue = if (value <= 2) {
                                postEvent(FailedToast(getStringRes(R.string.must_greater_3)))
                                0
                            } else {
                                value
                            }
                            if (newValue != currentState().value) {
                                Setting.StatisticsAo2NumberSetting.pref.set(newValue)
                                StatsCache.clear()
                                it.onNext(SetValue(newValue))
                            }
                            it.onComplete()
                        }
                    )
                    .positiveButton(click = ThresholdBItemDismiss)
                    .show()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every close, whether or not a value changed, and loads statistics for the
        // session id stored in SelectedSessionIdSetting.
        StatsCache.load(SessionStatisticsKey(Setting.SelectedSessionIdSetting.pref.get()))
    }
}
