/*
 * Drives TimerSettingActivity in Robolectric and checks where each row's value ends up. row finds
 * a row by its title after laying out the list tall enough to bind the rows. pick opens a row's
 * list dialog and clicks an item by index. The tests compare Setting, Prefs,
 * SessionManager.timerSetting and other stores with what was picked. A second screen instance
 * shows the stored picks again. Each pick idles the main looper, so dialogs and stored values are
 * in place before the next step.
 */
package com.milerix.app.ui.person.setting.timer

import android.Manifest
import android.os.Looper
import app.testing.shows
import app.testing.signUp
import app.testing.startMain
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.event.AllowSwipingTabsSetting
import app.event.BackgroundManager
import app.settings.BackgroundIntegerSetting
import app.event.Setting
import app.event.StartTimingSetting
import app.storage.Prefs
import app.store.pagerScrollable
import app.theme.ThemeManager
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.color.setArgbColor
import com.afollestad.materialdialogs.color.setPage
import com.afollestad.materialdialogs.customview.getCustomView
import com.milerix.app.ui.login.LoginActivity
import com.milerix.app.ui.person.setting.algorithm.AlgorithmSpeedActivity
import app.migration.SessionManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.internal.list.PlainListDialogAdapter
import com.afollestad.materialdialogs.list.getListAdapter
import com.milerix.app.R
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Inspection duration and hold-to-start, picked from their dialogs on the timer settings screen,
 * are stored where the timer reads them and shown again when the screen is reopened; the reconstruction notes
 * open from their row for a signed-in user, on the puzzle their label names; the other kinds of rows (switch,
 * list, gesture, colour, background colour, size dialog, speed screen) store what the timer, competition and
 * reconstruction read.
 */
@RunWith(RobolectricTestRunner::class)
class TimerSettingStoreTest {

    /**
     * Lays the list out at 480x9000 so the rows bind, idles the looper, then lays out again to
     * take in rows bound while idling. Returns the first child that shows the title string;
     * first() throws if no child shows it.
     */
    private fun row(screen: TimerSettingActivity, title: Int): View {
        val rows = screen.findViewById<RecyclerView>(R.id.recyclerView)!!
        rows.measure(0, 0); rows.layout(0, 0, 480, 9000)
        shadowOf(Looper.getMainLooper()).idle()
        rows.layout(0, 0, 480, 9000)
        return (0 until rows.childCount).map { rows.getChildAt(it) }.first { it.shows(screen.getString(title)) }
    }

    /**
     * Clicks the row and idles so its list dialog shows, then calls the plain list adapter's
     * itemClicked with a zero-based index, as a tap on that item would.
     */
    private fun pick(screen: TimerSettingActivity, title: Int, index: Int) {
        row(screen, title).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ((ShadowDialog.getLatestDialog() as MaterialDialog).getListAdapter() as PlainListDialogAdapter).itemClicked(index)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pickedDurationAndHoldDelayAreStoredAndShownOnReopen() {
        startMain()
        val screen = Robolectric.buildActivity(TimerSettingActivity::class.java).setup().visible().get()
        pick(screen, R.string.inspection_duration, 7)
        pick(screen, R.string.hold_to_start, 7)
        // Index 7 gives an inspection duration of 8 and a hold delay of 350 ms. The same numbers
        // must appear on SessionManager.timerSetting's opacity and delayMillis.
        assertEquals(8, Setting.InspectionTimeSetting.get())
        assertEquals(350, Setting.StartDelaySetting.get())
        assertEquals(8, SessionManager.timerSetting.opacity)
        assertEquals(350L, SessionManager.timerSetting.delayMillis)

        // A fresh screen instance reads the stored values back: 8 is shown as it is, and 350 ms is
        // shown as 0.35.
        val again = Robolectric.buildActivity(TimerSettingActivity::class.java).setup().visible().get()
        assertEquals(true, row(again, R.string.inspection_duration).shows("8"))
        assertEquals(true, row(again, R.string.hold_to_start).shows("0.35"))
    }

    @Test
    fun reconstructionNotesOpenOnTheirPuzzle() {
        startMain()
        signUp("notelist@example.com")
        val screen = Robolectric.buildActivity(TimerSettingActivity::class.java).setup().visible().get()
        row(screen, R.string.reconstruction_notes).performClick()
        val started = shadowOf(screen).nextStartedActivity
        val notes = Robolectric.buildActivity(ReconstructionNoteListActivity::class.java, started).setup().get()
        val label = notes.findViewById<TextView>(R.id.session)!!
        // The notes list opens on 3x3x3; item 0 of the label's dialog switches the label to 2x2x2.
        assertEquals("3x3x3", label.text.toString())
        label.performClick()
        ((ShadowDialog.getLatestDialog() as MaterialDialog).getListAdapter() as PlainListDialogAdapter).itemClicked(0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2x2x2", label.text.toString())
        SessionManager.signOut()
    }

    @Test
    fun eachKindOfRowStoresWhatItsReaderReads() {
        startMain()
        val screen = Robolectric.buildActivity(TimerSettingActivity::class.java).setup().visible().get()
        // No user is signed in for this test, so the cross row must start LoginActivity and leave
        // the split indices unchanged.
        val hints = SessionManager.timerSetting.splitIndices
        row(screen, R.string.cross).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertEquals(hints, SessionManager.timerSetting.splitIndices)

        // Each toggle is flipped once, checked, then flipped back, so confirm-start-timing ends as
        // it began.
        val tabs = SessionManager.timerSetting.pagerScrollable
        val confirm = Prefs.read(StartTimingSetting) as Boolean
        row(screen, R.string.allow_swiping_between_timer_tabs).findViewById<View>(R.id.toggle)!!.performClick()
        row(screen, R.string.confirm_start_timing).findViewById<View>(R.id.toggle)!!.performClick()
        assertEquals(!tabs, SessionManager.timerSetting.pagerScrollable)
        assertEquals(!tabs, AllowSwipingTabsSetting.get())
        assertEquals(!confirm, Prefs.read(StartTimingSetting))
        row(screen, R.string.allow_swiping_between_timer_tabs).findViewById<View>(R.id.toggle)!!.performClick()
        row(screen, R.string.confirm_start_timing).findViewById<View>(R.id.toggle)!!.performClick()
        assertEquals(confirm, Prefs.read(StartTimingSetting))

        // Index 2 of keyboard distance must store 18 as the portrait bias, and index 2 of swipe up
        // must store 1 as the top margin. Index 0 then sets swipe up again.
        pick(screen, R.string.keyboard_distance, 2)
        pick(screen, R.string.swipe_up, 2)
        assertEquals(18, Setting.PortraitInputLineBias.get())
        assertEquals(1, SessionManager.instance.timerSetting.topMargin)
        assertEquals(1, Setting.TopMarginSetting.get())
        pick(screen, R.string.swipe_up, 0)

        // The colour dialog's neutral button must set the secondary colour to the theme's primary
        // colour, both in memory and in Setting.
        row(screen, R.string.timer_color).performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.NEUTRAL).performClick()
        assertEquals(ThemeManager.theme.primaryColor, SessionManager.instance.timerSetting.secondaryColor)
        assertEquals(ThemeManager.theme.primaryColor, Setting.SecondaryColorSetting.readInt())

        // The permissions are granted before item 1 of the background dialog is picked; the latest
        // dialog after that pick is a colour chooser.
        shadowOf(screen.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        pick(screen, R.string.background_image, 1)
        val colours = ShadowDialog.getLatestDialog() as MaterialDialog
        // Page 1 of the colour dialog takes a custom ARGB value, which must reach both
        // BackgroundManager's cached value and BackgroundIntegerSetting.
        colours.setPage(1); colours.setArgbColor(0xFF336699.toInt())
        colours.getActionButton(WhichButton.POSITIVE).performClick()
        assertEquals(0xFF336699.toInt(), BackgroundManager.cachedInteger)
        assertEquals(0xFF336699.toInt(), BackgroundIntegerSetting.get())

        row(screen, R.string.timer_text_size).performClick()
        val size = ShadowDialog.getLatestDialog() as MaterialDialog
        size.getCustomView().findViewById<SeekBar>(R.id.seekBar)!!.progress = 20
        // Waits in real time and then advances the main looper by one second, so work scheduled
        // after the seek bar change runs before OK is pressed.
        Thread.sleep(300); shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        size.getActionButton(WhichButton.POSITIVE).performClick()
        // Progress 20 on the size dialog's seek bar must store 54 as the spacing scale, in memory
        // and in Setting.
        assertEquals(54f, SessionManager.instance.timerSetting.spacingScale)
        assertEquals(54f, Setting.SpacingScaleSetting.get())

        row(screen, R.string.reconstruction_rotate_speed).performClick()
        val speed = Robolectric.buildActivity(AlgorithmSpeedActivity::class.java, shadowOf(screen).nextStartedActivity).setup()
        speed.get().findViewById<SeekBar>(R.id.seekBar)!!.progress = 30
        speed.pause().stop().destroy()
        // Progress 30 on the reconstruction speed screen must have stored 500 in speedV3 by the
        // time that screen is destroyed.
        assertEquals(500, Setting.speedV3.pref.value())
    }
}
