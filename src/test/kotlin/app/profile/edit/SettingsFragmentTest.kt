package app.profile.edit

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.calendar.items.JournalCalendarController
import app.theme.ThemeManager
import app.theme.ThemePresets
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.getRecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.milerix.app.R
import com.milerix.app.ui.main.MainActivity
import com.milerix.app.ui.main.StartApp
import com.milerix.app.ui.person.journal.DataActivity
import com.milerix.app.ui.person.setting.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The Me tab lists its rows; its theme row's dialog switches the app to the dark theme; its journal calendar
 * shows its days, and a tap on a day opens the journal.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {

    @Test
    fun themeRowSwitchesToDark() {
        val looper = shadowOf(Looper.getMainLooper())
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.startOnRealDate(RuntimeEnvironment.getApplication())).setup().get()
        looper.idle()
        val navigation = activity.findViewById<BottomNavigationView>(R.id.navigation)!!
        navigation.findViewById<View>(R.id.me)!!.performClick()
        looper.idle()
        val me = activity.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
        val list = me.getRecyclerView()
        list.measure(0, 0); list.layout(0, 0, 480, 4000)
        val row = me.getItems().indexOf(SettingActivity.ThemeItem)
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        looper.idle()

        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.getRecyclerView().run { measure(0, 0); layout(0, 0, 480, 600) }
        dialog.getRecyclerView().findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        looper.idle()

        assertTrue(ThemeManager.isDark)
        assertEquals(ThemePresets.darkTheme().backgroundColor, (navigation.background as ColorDrawable).color)
    }

    @Test
    fun journalCalendarDayOpensJournal() {
        val looper = shadowOf(Looper.getMainLooper())
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.startOnRealDate(app)).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.me
        looper.idle()
        val me = activity.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
        val row = me.getItems().indexOfFirst { it is JournalCalendarController }
        var days: RecyclerView? = null
        val end = System.currentTimeMillis() + 15000
        // The calendar's days show in the screen's own layout passes.
        while ((days?.childCount ?: 0) == 0) {
            check(System.currentTimeMillis() < end) { "the calendar shows no day" }
            looper.idle(); Thread.sleep(20)
            days = me.getRecyclerView().findViewHolderForAdapterPosition(row)?.itemView?.findViewById(R.id.recyclerView)
        }
        // A tap on a day opens the journal.
        days!!.getChildAt(0).performClick()
        looper.idle()
        assertEquals(DataActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
