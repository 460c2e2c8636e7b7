/*
 * Runs the timer screen and the bar-chart range screen under Robolectric and checks what the range
 * dialog stores for the selected session. The session is stored as selected before the timer
 * activity is set up. The chart icon's intent then opens the range screen twice. The first pass
 * types seconds and expects milliseconds to be saved. The second pass uses a German locale and
 * expects the dialog to show the saved range and keep it unchanged.
 */
package com.milerix.app.ui.timer

import android.os.Looper
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.event.Setting
import app.solve.sync.CreateSession
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.milerix.app.R
import com.milerix.app.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Locale
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The timer's chart icon opens the bar-chart range of the selected session, and a range typed in seconds is stored for it. */
@RunWith(RobolectricTestRunner::class)
class BarChartSettingTest {

    /**
     * Runs all work queued on the paused main looper. Each step that posts work, such as creating
     * the session or a click, is followed by this call.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun chartIconOpensTheSessionsRangeAndStoresANewOne() {
        val main = Robolectric.buildActivity(MainActivity::class.java).create().get()
        // The session comes from its Rx action through a test observer. Idling lets the action
        // emit, and single() fails unless exactly one session was emitted.
        val session = CreateSession(main, "Main", 1, 0, false, false, "").action().test().also { idle() }.values().single()
        Setting.SelectedSessionIdSetting.set(session.sid)
        // This second activity is set up only after the selection is stored, so the timer it shows
        // belongs to this session.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()

        activity.findViewById<android.view.View>(R.id.chart)!!.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(BarChartSettingActivity::class.java.name, intent.component!!.className)

        val controller = Robolectric.buildActivity(BarChartSettingActivity::class.java, intent).setup()
        idle()
        val list = controller.get().findViewById<RecyclerView>(R.id.recyclerView)!!
        // The list is given a size by hand so that it lays out rows and position 0 has a view
        // holder to click.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        // 1.5 and 3 seconds should be stored as 1500 and 3000 ms, and the entry x, which is not a
        // number, should be dropped.
        dialog.getInputField().setText("1.5, 3, x")
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        idle()
        controller.pause().stop().destroy()
        assertEquals("1500,3000", Setting.BarRangeSetting(session.sid).read())

        // Opened again where the decimal mark is a comma, confirming the dialog's own text keeps the range.
        val locale = Locale.getDefault()
        // Under this locale 1.5 formats as 1,5, so a comma-joined list would not be told apart
        // from its decimals.
        Locale.setDefault(Locale.GERMANY)
        val again = Robolectric.buildActivity(BarChartSettingActivity::class.java, intent).setup()
        idle()
        again.get().findViewById<RecyclerView>(R.id.recyclerView)!!.apply { measure(0, 0); layout(0, 0, 1000, 2000) }
            .findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        val prefilled = (ShadowDialog.getLatestDialog() as MaterialDialog).getInputField().text.toString()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        idle()
        // The locale is restored before the assertions so that a failed check does not leave later
        // tests running in German.
        Locale.setDefault(locale)
        again.pause().stop().destroy()
        assertEquals("1.5,3", prefilled)
        assertEquals("1500,3000", Setting.BarRangeSetting(session.sid).read())
    }
}
