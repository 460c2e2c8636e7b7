/*
 * Exercises the Me tab's SettingsFragment inside a MainActivity started through
 * StartApp.startOnRealDate, laying out its RecyclerView and clicking rows. The theme test picks
 * rows in the theme dialog and compares the resulting colours with ThemePresets, reading
 * backgrounds through shownBackground. tapJournalCalendarDay polls until the journal calendar row
 * has day views, taps the first one and returns the host, so callers can read the activity it
 * started. The journal test builds DataActivity from that intent after creating a session with two
 * solves. The main looper is advanced by hand after each click, so later reads see the views that
 * click produced.
 */
package app.profile.edit

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.calendar.items.JournalCalendarController
import app.algorithm.dao.SolveStore
import app.items.ItemDayModel
import app.glide.toYmdInt
import app.solve.detail.SolveItemModel
import app.solve.sync.CreateSession
import app.solve.sync.SaveSolve
import app.testing.dialog
import app.testing.idle
import app.testing.idleUntil
import app.testing.laidOut
import app.testing.next
import app.testing.run
import app.testing.shownImage
import app.testing.tap
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.milerix.app.ui.person.journal.DayJournalActivity
import java.util.Date
import app.theme.ThemeManager
import app.theme.ThemePresets
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.getRecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.tabs.TabLayout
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

    /** The colour [view] shows behind its content: its own background's, or, where that is see-through, its nearest parent's. */
    private fun shownBackground(view: View): Int = generateSequence(view) { it.parent as? View }.firstNotNullOf { v ->
        when (val background = v.background) {
            // A view with no background gives null, so the search moves on to its parent. A colour
            // counts only with alpha 0xFF, so translucent fills are skipped too; firstNotNullOf
            // throws if no view up to the root has an opaque colour.
            null -> null
            is ColorDrawable -> background.color
            is MaterialShapeDrawable -> background.fillColor?.defaultColor ?: 0
            else -> error("a background of ${background.javaClass.name}")
        }?.takeIf { Color.alpha(it) == 0xFF }
    }

    /**
     * Me → Theme → Dark, then → Light: the app follows each, and the Timer tab's tab bar shows its toolbar's colour, under
     * labels in the theme's text colour.
     */
    @Test
    fun themeRowSwitchesToDark() {
        // Each idle runs the queued main-thread work, such as fragment transactions and theme
        // changes.
        val looper = shadowOf(Looper.getMainLooper())
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.startOnRealDate(RuntimeEnvironment.getApplication())).setup().get()
        looper.idle()
        val navigation = activity.findViewById<BottomNavigationView>(R.id.navigation)!!
        // This reference is held for the whole test, so it is this same view that is checked after
        // each theme switch.
        val tabs = activity.router.requireView().findViewById<TabLayout>(R.id.tabLayout)!!
        // Opens Me, taps the theme row, picks the given dialog position, then returns to the Timer
        // tab, whose tab bar is checked.
        fun pickTheme(position: Int) {
            navigation.findViewById<View>(R.id.me)!!.performClick()
            looper.idle()
            // single fails if the fragment manager holds no SettingsFragment, or more than one.
            val me = activity.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
            val list = me.getRecyclerView()
            // A 480x4000 layout binds the rows, so the theme row has a holder to click.
            list.measure(0, 0); list.layout(0, 0, 480, 4000)
            // The row's position is looked up in the fragment's item list, not fixed, so it
            // follows the order of the rows.
            val row = me.getItems().indexOf(SettingActivity.ThemeItem)
            list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
            looper.idle()

            val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
            // The dialog's list is laid out so the chosen position has a holder.
            dialog.getRecyclerView().run { measure(0, 0); layout(0, 0, 480, 600) }
            dialog.getRecyclerView().findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            looper.idle()
            navigation.findViewById<View>(R.id.timer)!!.performClick()
            looper.idle()
        }

        // The test expects position 2 to give the dark theme and position 1 the light one.
        pickTheme(2)
        assertTrue(ThemeManager.isDark)
        // The bottom navigation's background must be a plain ColorDrawable; the cast fails
        // otherwise.
        assertEquals(ThemePresets.darkTheme().backgroundColor, (navigation.background as ColorDrawable).color)
        assertEquals(ThemePresets.darkTheme().toolbarColor, shownBackground(tabs))
        // The tab text colour is read for the selected state, with 0 as the fallback.
        assertEquals(ThemePresets.darkTheme().textColor, tabs.tabTextColors!!.getColorForState(intArrayOf(android.R.attr.state_selected), 0))

        pickTheme(1)
        assertEquals(false, ThemeManager.isDark)
        assertEquals(ThemePresets.lightTheme().toolbarColor, shownBackground(tabs))
        assertEquals(ThemePresets.lightTheme().textColor, tabs.tabTextColors!!.getColorForState(intArrayOf(android.R.attr.state_selected), 0))
    }

    @Test
    fun journalCalendarDayOpensJournal() {
        val activity = tapJournalCalendarDay()
        assertEquals(DataActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    private fun tapJournalCalendarDay(): MainActivity {
        val looper = shadowOf(Looper.getMainLooper())
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.startOnRealDate(app)).setup().get()
        // Sets the selected item directly instead of clicking the Me item.
        activity.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.me
        looper.idle()
        val me = activity.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
        // The calendar row is found by its controller type among the fragment's items.
        val row = me.getItems().indexOfFirst { it is JournalCalendarController }
        var days: RecyclerView? = null
        // A 15 s wall-clock deadline; each pass idles the looper and sleeps 20 ms, so there are at
        // most about 750 passes.
        val end = System.currentTimeMillis() + 15000
        // The calendar's days show in the screen's own layout passes.
        while ((days?.childCount ?: 0) == 0) {
            check(System.currentTimeMillis() < end) { "the calendar shows no day" }
            looper.idle(); Thread.sleep(20)
            // The nested day list is read from the calendar row's holder; it stays null until that
            // row is bound.
            days = me.getRecyclerView().findViewHolderForAdapterPosition(row)?.itemView?.findViewById(R.id.recyclerView)
        }
        // A tap on a day opens the journal.
        days!!.getChildAt(0).performClick()
        looper.idle()
        // Returned so the caller can read the DataActivity intent this tap started.
        return activity
    }

    /** Today's solves open from the Me tab's journal; two selected and deleted on the day's page leave its list. */
    @Test
    fun journalDayPageDropsDeletedSolves() {
        // A host activity is built first to give CreateSession its context.
        val host = Robolectric.buildActivity(MainActivity::class.java, StartApp.startOnRealDate(RuntimeEnvironment.getApplication())).setup().get()
        // Creates a session named Journal and keeps the one emitted session for its sid.
        val session = run(CreateSession(host, "Journal", 1, 0, false, false, "").action()).values().single()
        // Saves two solves with values 11000 and 12000 into that session and keeps their ids in
        // that order.
        val solves = listOf(11000L, 12000L).map { run(SaveSolve(null, session.sid, it, "R U", 0, 0, "", "", emptyList()).action()).values().single().sid }
        // tapJournalCalendarDay builds its own MainActivity; the intent its tap started is used to
        // build DataActivity.
        val days = Robolectric.buildActivity(DataActivity::class.java, shadowOf(tapJournalCalendarDay()).nextStartedActivity).setup().get()
        // Waits until the day list holds a row whose date equals today in toYmdInt form, then
        // finds its position.
        idleUntil { days.getModelItems().any { (it.currentModel() as? ItemDayModel)?.date == Date().toYmdInt() } }
        val today = days.getModelItems().indexOfFirst { (it.currentModel() as? ItemDayModel)?.date == Date().toYmdInt() }
        // The day's row shows its arrow.
        days.recyclerView.laidOut().findViewHolderForAdapterPosition(today)!!.itemView.findViewById<ImageView>(R.id.icon)!!.shownImage()
        // Tapping today's row opens that day's journal.
        days.recyclerView.tap(today)
        val day = next(DayJournalActivity::class.java).get()
        fun shown() = day.getModelItems().mapNotNull { (it.currentModel() as? SolveItemModel)?.id }.filter { it in solves }
        // Only the two new ids are counted, and either order is accepted.
        idleUntil { shown() == solves || shown() == solves.reversed() }

        for (solve in solves) {
            val at = day.getModelItems().indexOfFirst { (it.currentModel() as? SolveItemModel)?.id == solve }
            // The first solve is long-pressed to start selection; the second is then added with a
            // plain click.
            day.recyclerView.laidOut().findViewHolderForAdapterPosition(at)!!.itemView.let { if (solve == solves[0]) it.performLongClick() else it.performClick() }
            idle()
        }
        // The selection bar shows its back and delete buttons.
        listOf(R.id.back, R.id.delete).forEach { day.findViewById<ImageView>(it)!!.shownImage() }
        day.findViewById<View>(R.id.delete)!!.performClick()
        // Deleting asks for confirmation, and the positive button confirms it.
        dialog().getActionButton(WhichButton.POSITIVE).performClick()
        idleUntil { shown().isEmpty() }
        // Both solves must be gone from the store as well, not only from the list.
        assertEquals(listOf(null, null), solves.map { SolveStore.findById(it) })
    }
}
