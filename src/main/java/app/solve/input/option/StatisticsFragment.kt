/*
 * Shows statistics for one session: a line chart of solves, a grouped bar chart and a table of
 * rows for averages and totals. newInstance stores the session id and a top margin in the
 * arguments. initLayout reads them back and builds the statistics key. initBindLayout configures
 * both charts and restyles the table on every theme emission. It then subscribes to StatsCache
 * updates for that key and passes each SessionStatistics to draw, populateBarChart and
 * updateStatistics on the main thread. A RefreshBarChart event redraws only the bar chart, and
 * every subscription is added to disposables.
 */
package app.solve.input.option

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.chart.bar.BucketRangeFormatter
import app.chart.bar.DateAxisFormatter
import app.chart.bar.SessionStatistics
import app.chart.bar.SessionStatisticsKey
import app.chart.bar.StatisticsKey
import app.chart.bar.StatsCache
import app.core.AppConstants
import app.event.RefreshBarChart
import app.event.requestReview
import app.event.Setting
import app.flow.createBorderDrawable
import app.flow.dpToPx
import app.flow.getStringRes
import app.flow.toObservable
import app.flow.subscribeTheme
import app.theme.ThemeManager
import app.glide.setupLineChart
import unnamed.ClickListener as StatisticsClickListener
import app.migration.SessionManager
import app.post.images.application
import app.post.images.BarChartStyler
import app.post.images.IntegerFormatter
import app.post.images.NoOpChartListener
import app.solve.input.TimerBaseFragment
import com.milerix.app.R
import com.milerix.app.ui.person.other.PremiumActivity
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import org.jetbrains.anko.startActivity
import top.defaults.drawabletoolbox.DrawableBuilder
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

class StatisticsFragment: TimerBaseFragment() {
  override val layoutId: Int = R.layout.fragment_chart
  override var isLazy: Boolean = true

  /**
   * Empty until initLayout replaces it with the id from the arguments, and it stays empty if that
   * argument is missing.
   */
  var sessionId = ""
  /**
   * Lateinit and assigned in initLayout; the StatsCache and RefreshBarChart pipelines read it, so
   * reading it before that assignment throws UninitializedPropertyAccessException.
   */
  private lateinit var sessionKey: StatisticsKey

  companion object {
    /**
     * topMargin defaults to 0, so callers that pass only an id get no extra space above the
     * content.
     */
    fun newInstance(sessionId: String, topMargin: Int = 0) = StatisticsFragment().apply {
      arguments = Bundle().apply {
        putString(AppConstants.dataKey, sessionId)
        putInt(AppConstants.dataKey1, topMargin)
      }
    }
  }

  override fun View.initLayout() {

    sessionId = arguments?.getString(AppConstants.dataKey) ?: ""
    sessionKey = SessionStatisticsKey(sessionId)

    requireView().findViewById<TextView>(R.id.upgrade).visibility = View.GONE
    requireView().findViewById<LineChart>(R.id.lineChart).visibility = View.VISIBLE
    requireView().findViewById<BarChart>(R.id.barChart).visibility = View.VISIBLE

    // The cast assumes topView sits in a LinearLayout; any other parent makes this throw
    // ClassCastException.
    findViewById<View>(R.id.topView)
      .apply {
        layoutParams = (this.layoutParams as LinearLayout.LayoutParams)
          .apply {
            // Missing arguments and a missing key both yield a margin of 0.
            topMargin = arguments?.getInt(AppConstants.dataKey1, 0) ?: 0
          }
      }
  }

  override fun onResume() {
    super.onResume()
  }

  override fun View.initBindLayout() {

    findViewById<LineChart>(R.id.lineChart)
      .apply {
        setupLineChart(this, disposables)
      }

    findViewById<BarChart>(R.id.barChart)
      .apply {
        subscribeTheme(disposables, BarChartStyler(this))
        setDrawBarShadow(false)
        setDrawValueAboveBar(true)

        description.isEnabled = false
        setTouchEnabled(true)
        isDragEnabled = true
        setScaleEnabled(true)
        setPinchZoom(true)

        legend.apply {
          textSize = 12f
          // If the font cannot be loaded, a null typeface leaves the chart's default font in
          // place, so a failed load does not break setup.
          typeface = try {
            ResourcesCompat.getFont(application, R.font.quicksand_medium)
          } catch (e: Exception) {
            null
          }
        }

        xAxis.apply {
          enableGridDashedLine(10f, 10f, 0f)
          position = XAxis.XAxisPosition.BOTTOM
          setAvoidFirstLastClipping(true)
          setDrawGridLines(true)
          textSize = 12f
          typeface = try {
            ResourcesCompat.getFont(application, R.font.quicksand_medium)
          } catch (e: Exception) {
            null
          }
          setDrawLabels(true)
          // Granularity 1 keeps x labels at whole steps; with grouped bars each group spans one x
          // unit, so each label sits on one group.
          granularity = 1f
          isGranularityEnabled = true
          axisMinimum = 0f
        }

        setDrawGridBackground(true)
        axisLeft.apply {
          this.limitLines.clear()
          spaceTop = 15f
          axisMinimum = 0f
          valueFormatter = IntegerFormatter()
          enableGridDashedLine(10f, 10f, 0f)
          textSize = 12f
          typeface = try {
            ResourcesCompat.getFont(application, R.font.quicksand_medium)
          } catch (e: Exception) {
            null
          }
        }

        axisRight.isEnabled = false

        setDrawGridBackground(false)

        setOnChartValueSelectedListener(NoOpChartListener())
      }

    // Schedules a redraw of both charts after configuration instead of drawing synchronously.
    findViewById<LineChart>(R.id.lineChart).postInvalidate()
    findViewById<BarChart>(R.id.barChart).postInvalidate()

    findViewById<TextView>(R.id.upgrade).setOnClickListener {
      requireActivity().startActivity<PremiumActivity>()
    }

    // Runs again on each theme emission, so every colour below is reapplied when the theme
    // changes.
    subscribeTheme(disposables) { val theme = this;
      findViewById<TextView>(R.id.upgrade).setTextColor(theme.primaryTextColor)

      findViewById<TextView>(R.id.upgrade).background = createBorderDrawable(
        theme.primaryTextColor,
        dpToPx(2)
      )

      findViewById<LinearLayout>(R.id.statisticsLayout).background =
        DrawableBuilder()
          .rectangle()
          .cornerRadius(dpToPx(2))
          .strokeColor(theme.dividerColor)
          .strokeWidth(dpToPx(1))
          .build()

      // Pairs each child index of statisticsLayout with that child cast to LinearLayout, or null
      // when the child is some other view.
      for ((index, layout) in (0 until findViewById<LinearLayout>(R.id.statisticsLayout)
        .childCount).map { Pair(it, findViewById<LinearLayout>(R.id.statisticsLayout).getChildAt(
          it) as? LinearLayout) }) {

        // Apply styling to layout children
        layout?.let {
          for (child in 0 until it.childCount) {
            val view = it.getChildAt(child)
            when (view) {
              is TextView -> {
                view.setTextColor(theme.primaryTextColor)
                // Only row 0, the header row, has its text centred.
                if (index == 0) {
                  view.gravity = Gravity.CENTER
                }
              }
              is View -> view.setBackgroundColor(theme.dividerColor)
            }
          }
        } ?: run {
          // Non-LinearLayout children take the divider colour, which makes them act as separators.
          findViewById<LinearLayout>(R.id.statisticsLayout).getChildAt(index)
            .setBackgroundColor(theme.dividerColor)
        }

        val title = layout?.findViewById<View>(R.id.title) as? TextView
        // Index 1 has no case. Indexes 2 to 8 get titles for sizes 3, 5, 12, 50, 100, 500 and
        // 1000, in the order updateStatistics fills them through index + 2. Indexes 9 to 12 are
        // the mean, best, worst and count rows.
        when (index) {
          0 -> {
            title?.setText(R.string.stats)
            (layout?.findViewById<View>(R.id.best) as? TextView)?.setText(R.string.best)
            (layout?.findViewById<View>(R.id.worst) as? TextView)?.setText(R.string.worst)
            (layout?.findViewById<View>(R.id.current) as? TextView)?.setText(R.string.current)
          }
          2 -> title?.text = getStringRes(R.string.mo) + "3:"
          3 -> title?.text = getStringRes(R.string.ao) + "5:"
          4 -> title?.text = getStringRes(R.string.ao) + "12:"
          5 -> title?.text = getStringRes(R.string.ao) + "50:"
          6 -> title?.text = getStringRes(R.string.ao) + "100:"
          7 -> title?.text = getStringRes(R.string.ao) + "500:"
          8 -> title?.text = getStringRes(R.string.ao) + "1000:"
          9 -> title?.text = getStringRes(R.string.mean) + ":"
          10 -> title?.text = getStringRes(R.string.best) + ":"
          11 -> title?.text = getStringRes(R.string.worst) + ":"
          12 -> title?.text = getStringRes(R.string.count) + ":"
        }
      }
    }

    StatsCache.updates
      .filter { it.key == sessionKey }
      .startWith(StatsCache.statsByKey[sessionKey]
        ?: SessionStatistics(SessionStatisticsKey(""), *StatsCache.entries().toTypedArray()))
      .delay(150, TimeUnit.MILLISECONDS)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe {
        draw(this@initBindLayout, it)
        populateBarChart(this@initBindLayout, it)
        updateStatistics(this@initBindLayout, it)
      }
      .addTo(disposables)

    // Called on every bind of this view.
    requestReview(requireActivity())

    toObservable(RefreshBarChart::class.java)
      .map {
        // Reads the current cached value at event time, with the same fallback used for the seed.
        StatsCache.statsByKey[sessionKey]
          ?: SessionStatistics(SessionStatisticsKey(""), *StatsCache.entries().toTypedArray())
      }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe { populateBarChart(this@initBindLayout, it) }
      .addTo(disposables)
  }

  private fun draw(view: View, stats: SessionStatistics) {
    try {
      view.findViewById<LineChart>(R.id.lineChart)
        .apply {
          // Date labels always use the dd/MM pattern with Locale.US, whatever the device locale.
          xAxis.valueFormatter = DateAxisFormatter(stats, SimpleDateFormat("dd/MM", Locale.US))
          // Clearing first stops repeated draws from stacking one mean line per emission.
          axisLeft.limitLines.clear()
          data = stats.buildChartData()
          // A null mean line simply leaves the axis without a limit line.
          stats.buildMeanLine()?.let { axisLeft.addLimitLine(it) }
          animateY(750, Easing.Linear)
        }
    } catch (e: Exception) {
      // Any failure is printed and swallowed, so the line chart keeps whatever it last showed.
      e.printStackTrace()
    }
  }

  private fun updateStatistics(view: View, stats: SessionStatistics) {
    // List order must match the row order: element k is shown in child k + 2 of statisticsLayout.
    val averages = listOf(stats.getStatistic(3, true), stats.getStatistic(5, true),
      stats.getStatistic(12, true), stats.getStatistic(50, true), stats.getStatistic(100, true),
      stats.getStatistic(500, true), stats.getStatistic(1000, true))

    for (index in 0 until averages.size) {
      val average = averages[index]
      // Average rows start at the third child of the statistics layout
      val row = view.findViewById<LinearLayout>(R.id.statisticsLayout).getChildAt(index + 2)

      // A null average, or a null field inside it, is shown as "--".
      row.findViewById<TextView>(R.id.best).text = average?.best?.toString() ?: "--"
      row.findViewById<TextView>(R.id.worst).text = average?.worst?.toString() ?: "--"
      row.findViewById<TextView>(R.id.current).text = average?.current?.toString() ?: "--"

      // Click listeners are attached only when an average exists. Codes 0, 1 and 2 tell the
      // listener which of best, worst or current was tapped.
      if (average != null) {
        row.findViewById<TextView>(R.id.best)
          .setOnClickListener(StatisticsClickListener(0, this, average))
        row.findViewById<TextView>(R.id.worst)
          .setOnClickListener(StatisticsClickListener(1, this, average))
        row.findViewById<TextView>(R.id.current)
          .setOnClickListener(StatisticsClickListener(2, this, average))
      }
    }

    view.findViewById<View>(R.id.bestLayout).findViewById<TextView>(R.id.current).text =
      stats.maxSolve.solveTime.toString()
    view.findViewById<View>(R.id.worstLayout).findViewById<TextView>(R.id.current).text =
      stats.minSolve.solveTime.toString()
    // The mean is formatted through the timer setting, while the count is the raw number of
    // solves.
    view.findViewById<View>(R.id.meanLayout).findViewById<TextView>(R.id.current).text =
      SessionManager.instance.timerSetting.format(stats.mean)
    view.findViewById<View>(R.id.countLayout).findViewById<TextView>(R.id.current).text =
      stats.solves.size.toString()

    // Codes 3 and 4 get the whole session statistics instead of a single average.
    view.findViewById<View>(R.id.bestLayout).findViewById<TextView>(R.id.current)
      .setOnClickListener(StatisticsClickListener(3, this, stats))
    view.findViewById<View>(R.id.worstLayout).findViewById<TextView>(R.id.current)
      .setOnClickListener(StatisticsClickListener(4, this, stats))
  }

  private fun populateBarChart(view: View, chart: SessionStatistics) {
    // trendTracker supplies the totals series and the bucketed series, keyed by average size.
    val builder = chart.trendTracker

    view.findViewById<BarChart>(R.id.barChart)
      .apply {
        axisLeft.apply {
          this.limitLines.clear()
        }

        xAxis.apply {
          valueFormatter = BucketRangeFormatter(builder)
        }

        // The totals always come first in the group, in the "everything" colour.
        val red = builder.createDataSet(builder.totals,
          getStringRes(R.string.everything),
          ThemeManager.theme.palette.everythingColor)

        // Only sizes 5 and 12 and the two configured custom sizes get a colour. Any other bucket
        // returns null and is dropped. If a custom size equals 5 or 12, the earlier branch wins.
        val other = builder.bucketed.mapNotNull { (i, v) ->
          builder.createDataSet(
            v,
            "Ao $i",
            when (i) {
              5 -> ThemeManager.theme.palette.ao5Color
              12 -> ThemeManager.theme.palette.ao12Color
              Setting.StatisticsAo1NumberSetting.get(0) -> ThemeManager.theme.palette.custom1Color
              Setting.StatisticsAo2NumberSetting.get(0) -> ThemeManager.theme.palette.custom2Color
              else -> null
            } ?: return@mapNotNull null)
        }.toTypedArray()

        val data = BarData(red, *other)
        // Width and space are divided by bucketed.size + 1 so that a full group fills one x unit.
        // For example, with 3 buckets the bar width is 0.66/4 = 0.165, the bar space is about
        // 0.18/4 = 0.045, and the group width is 4 × (0.165 + 0.045) + 0.16 = 1.0.
        data.barWidth = 0.66f / (builder.bucketed.size + 1)

        // diff width
        val relativeDiff = 0.17999998f / (builder.bucketed.size + 1)
        // Groups start at x = 0 with a group space of 0.16. When buckets are dropped, each group
        // is narrower than one unit.
        data.groupBars(0f, 0.16f, relativeDiff)

        xAxis.axisMinimum = 0f
        val relativeDiff2 = 0.17999998f / (builder.bucketed.size + 1)
        // The axis ends after one group width per totals entry, so the last group fits within the
        // axis range.
        xAxis.axisMaximum = data.getGroupWidth(0.16f, relativeDiff2) * builder.totals.size

        this.data = data
        // The animation replays on each repopulate, including RefreshBarChart events.
        animateY(750, Easing.Linear)
      }
  }
}
