package app.solve.input.option

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import app.chart.bar.SessionStatisticsKey
import app.chart.bar.StatsCache
import app.core.AppConstants
import app.solve.sync.CreateSession
import app.solve.sync.SaveSolve
import app.testing.idleUntil
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.LineDataSet
import com.milerix.app.R
import com.milerix.app.ui.timer.AverageDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The statistics screen's line chart gets one point per solve of its session, its table the averages,
 * and a click on an average opens that average's detail with its solves and its formatted value.
 * Solves saved while the screen is open move the mean line, a DNF among them counting in no divisor,
 * and a DNF loaded before the times still lets the Ao5 drop its fastest and slowest.
 */
@RunWith(RobolectricTestRunner::class)
class StatisticsChartTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    /** The statistics screen of [sessionId] in [activity], opened once the session's statistics are loaded. */
    private fun statisticsScreen(activity: FragmentActivity, sessionId: String): StatisticsFragment {
        val key = SessionStatisticsKey(sessionId)
        StatsCache.load(key)
        for (i in 0 until 200) { if (StatsCache.pending[key] != true) break; Thread.sleep(20) }
        val fragment = StatisticsFragment.newInstance(sessionId)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        Thread.sleep(400); idle()
        return fragment
    }

    @Test
    fun statisticsFillAndAClickOpensTheAverage() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val session = CreateSession(activity, "Main", 1, 0, false, false, "").action().test().also { idle() }.values().single()
        val times = listOf(12000L, 9000L, 15000L, 11040L, 13080L)
        for (time in times) {
            SaveSolve(null, session.sid, time, "R U R' U'", 0, 0, "", "", emptyList()).action().test().also { idle() }
        }
        val view = statisticsScreen(activity, session.sid).requireView()
        val chart = view.findViewById<LineChart>(R.id.lineChart)!!
        val everything = chart.data.dataSets.map { it as LineDataSet }.first { it.label == activity.getString(R.string.everything) }
        assertEquals(times.map { it.toFloat() }, everything.entries.map { it.y })

        // Row 3 is the ao5: 9.000 and 15.000 are trimmed, (12.000 + 11.040 + 13.080) / 3 = 12.040.
        val ao5 = view.findViewById<LinearLayout>(R.id.statisticsLayout)!!.getChildAt(3)
        assertEquals(listOf("Ao5:", "12.040", "12.040", "12.040"), texts(ao5))
        assertEquals("5", view.findViewById<View>(R.id.countLayout)!!.findViewById<TextView>(R.id.current)!!.text.toString())

        ao5.findViewById<View>(R.id.current)!!.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(AverageDetailActivity::class.java.name, intent.component!!.className)
        assertEquals(session.sid, intent.getStringExtra(AppConstants.KEY_SESSION_ID))

        val detail = Robolectric.buildActivity(AverageDetailActivity::class.java, intent).setup().get()
        Thread.sleep(200); idle()
        val shown = texts(detail.findViewById<RecyclerView>(R.id.recyclerView)!!.apply { measure(0, 0); layout(0, 0, 1000, 4000) })
        assertTrue(shown.toString(), shown.containsAll(listOf("12.040", "9.000", "15.000")))

        // Saved live: 10.000, a DNF (penalty 2) and 12.000 make the mean (60.120 + 22.000) / 7 timed solves.
        for ((time, penalty) in listOf(10000L to 0, 20000L to 2, 12000L to 0)) {
            SaveSolve(null, session.sid, time, "R U R' U'", penalty, 0, "", "", emptyList()).observe().test().also { idle() }
        }
        idleUntil { view.findViewById<View>(R.id.countLayout)!!.findViewById<TextView>(R.id.current)!!.text.toString() == "8" }
        assertEquals(11731f, chart.axisLeft.limitLines[0].limit)
    }

    @Test
    fun aDnfBeforeTheTimesStillTrimsTheAo5() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val session = CreateSession(activity, "Main", 1, 0, false, false, "").action().test().also { idle() }.values().single()
        // A DNF (penalty 2) first, then the same five times.
        for ((time, penalty) in listOf(20000L to 2, 12000L to 0, 9000L to 0, 15000L to 0, 11040L to 0, 13080L to 0)) {
            SaveSolve(null, session.sid, time, "R U R' U'", penalty, 0, "", "", emptyList()).action().test().also { idle() }
        }
        val fragment = statisticsScreen(activity, session.sid)

        // Once the DNF has left the window, 9.000 and 15.000 are trimmed again: 12.040.
        val ao5 = fragment.requireView().findViewById<LinearLayout>(R.id.statisticsLayout)!!.getChildAt(3)
        assertEquals("12.040", ao5.findViewById<TextView>(R.id.current)!!.text.toString())
    }
}
