package app.solve.input.option

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.chart.bar.SessionStatisticsKey
import app.chart.bar.StatsCache
import app.solve.sync.CreateSession
import app.solve.sync.SaveSolve
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.LineDataSet
import com.milerix.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The statistics screen's line chart gets one point per solve of its session, the solve's time. */
@RunWith(RobolectricTestRunner::class)
class StatisticsChartTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun lineChartShowsTheSessionsSolveTimes() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val session = CreateSession(activity, "Main", 1, 0, false, false, "").action().test().also { idle() }.values().single()
        for (time in listOf(12000L, 9000L, 15000L)) {
            SaveSolve(null, session.sid, time, "R U R' U'", 0, 0, "", "", emptyList()).action().test().also { idle() }
        }
        val key = SessionStatisticsKey(session.sid)
        StatsCache.load(key)
        for (i in 0 until 200) { if (StatsCache.pending[key] != true) break; Thread.sleep(20) }

        val fragment = StatisticsFragment.newInstance(session.sid)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        Thread.sleep(400); idle()

        val chart = fragment.requireView().findViewById<LineChart>(R.id.lineChart)!!
        val everything = chart.data.dataSets.map { it as LineDataSet }.first { it.label == activity.getString(R.string.everything) }
        assertEquals(listOf(12000f, 9000f, 15000f), everything.entries.map { it.y })
    }
}
