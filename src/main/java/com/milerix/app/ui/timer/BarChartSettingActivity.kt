/*
 * Edits the bar chart range of one session, identified by the intent's dataKey string, through a
 * single list row. The row shows the stored range. Tapping it opens an input dialog that parses
 * comma-separated seconds, writes the cleaned value to BarRangeSetting and emits SetValue. The
 * range field keeps the value seen when the row was built, and onDestroy compares it with the
 * stored setting to decide whether the session's cached statistics are rebuilt.
 */
package com.milerix.app.ui.timer

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import app.core.AppConstants
import com.milerix.app.R
import app.event.SetValue
import app.event.Setting
import app.chart.bar.SessionStatisticsKey
import app.chart.bar.StatsCache as StatisticsManager
import app.ui.items.ContentItemAdapter
import app.ui.items.TextItem
import com.milerix.app.ui.base.BaseNormalListActivity
import com.milerix.common.getStringRes
import app.feed.rx.setInputTheme
import app.store2.ViewModelState
import app.store.list.ItemViewDelegate
import app.store2.Mutation
import app.store.list.ItemViewModel
import io.reactivex.Observable
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class BarChartSettingActivity : BaseNormalListActivity() {

    /**
     * Snapshot of the stored range, taken when RangeSettingItem is constructed.
     */
    lateinit var range: String

    private val keyLazy = lazy { intent.getStringExtra(AppConstants.dataKey) }

    override fun createAdapter(viewModel: ItemViewModel<out ViewModelState>): ItemViewDelegate<*, *> {
        return ContentItemAdapter(selectable = true)
    }

    override fun loadModels(): List<ItemViewModel<out ViewModelState>> {
        return listOf(RangeSettingItem())
    }

    override fun onDestroy() {
        super.onDestroy()
        // If the row was never built, range stays uninitialised and nothing is compared or
        // rebuilt.
        if (::range.isInitialized && range != Setting.BarRangeSetting(key).read()) {
            // The range changed, so the cached statistics of this session are dropped and rebuilt
            SessionStatisticsKey(key).let { statisticsKey ->
                StatisticsManager.cache[statisticsKey]?.reset()
                // The old entry is reset and removed before load, so load starts a new entry under
                // the same key.
                StatisticsManager.cache.remove(statisticsKey)
                StatisticsManager.load(statisticsKey)
            }
        }
    }

    override fun isBackEnabled(): Boolean {
        return true
    }

    val key get() = keyLazy.value

    inner class RangeSettingItem : TextItem(getStringRes(R.string.range), Setting.BarRangeSetting(key).get(), 0) {

        init {
            // Recorded here so onDestroy can tell whether the dialog changed the setting.
            range = Setting.BarRangeSetting(key).get()
        }

        override fun observeEvents(context: Context): Observable<Mutation> {
            return Observable.create { emitter ->
                val dialog = MaterialDialog(context)
                dialog.title(R.string.range)
                dialog.message(R.string.bar_range_content)
                // The prefill shows the stored milliseconds as seconds. Empty input is refused by
                // the dialog.
                dialog.input(prefill = formatValue(currentState().value), allowEmpty = false) { _, text ->
                    // Entered in seconds, stored in milliseconds
                    val values = text.toString().split(",").asSequence()
                        .map { it.trim() }
                        .map { ((it.toDoubleOrNull() ?: 0.0) * 1000).toInt() }
                        .filter { it > 0 }
                        .sorted()
                        .distinct()
                        .toList()
                    // Input "1.5, 0.5, abc, 1.5, 3, 10" becomes 1500, 500, 0, 1500, 3000, 10000.
                    // Dropping 0, sorting and removing duplicates leaves 500, 1500, 3000, 10000.
                    if (values.isNotEmpty()) {
                        // Only the three smallest values are kept, so the example stores
                        // "500,1500,3000".
                        val newRange = (if (values.size >= 3) values.subList(0, 3) else values)
                            .joinToString(",") { it.toString() }
                        // An unchanged range is neither written nor emitted. If no positive value
                        // was parsed, nothing is written either.
                        if (newRange != currentState().value) {
                            Setting.BarRangeSetting(key).write(newRange)
                            emitter.onNext(SetValue(newRange))
                        }
                    }
                    // Completes after every confirmed input, whether or not a value was emitted.
                    emitter.onComplete()
                }
                dialog.setInputTheme(true)
                dialog.show()
            }
        }

        override fun formatValue(value: String): String {
            // Each stored millisecond value is divided by 1000 and printed with at most three
            // decimals. Locale.ROOT keeps the dot as the separator in any locale, so "500,1500"
            // shows as "0.5,1.5".
            return value.split(",").map { it.toInt() }.map { DecimalFormat("0.###", DecimalFormatSymbols(Locale.ROOT)).format(it / 1000.0) }.joinToString(",") { it }
        }
    }

    companion object {

        const val DEFAULT_INDEX = 0
    }
}
