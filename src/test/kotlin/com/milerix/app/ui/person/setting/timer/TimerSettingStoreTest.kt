package com.milerix.app.ui.person.setting.timer

import android.os.Looper
import app.testing.shows
import app.testing.signUp
import app.testing.startMain
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.event.Setting
import app.migration.SessionManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.internal.list.PlainListDialogAdapter
import com.afollestad.materialdialogs.list.getListAdapter
import com.milerix.app.R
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
 * open from their row for a signed-in user, on the puzzle their label names.
 */
@RunWith(RobolectricTestRunner::class)
class TimerSettingStoreTest {

    private fun row(screen: TimerSettingActivity, title: Int): View {
        val rows = screen.findViewById<RecyclerView>(R.id.recyclerView)!!
        rows.measure(0, 0); rows.layout(0, 0, 480, 4000)
        shadowOf(Looper.getMainLooper()).idle()
        rows.layout(0, 0, 480, 4000)
        return (0 until rows.childCount).map { rows.getChildAt(it) }.first { it.shows(screen.getString(title)) }
    }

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
        assertEquals(8, Setting.InspectionTimeSetting.get())
        assertEquals(350, Setting.StartDelaySetting.get())
        assertEquals(8, SessionManager.timerSetting.opacity)
        assertEquals(350L, SessionManager.timerSetting.delayMillis)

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
        assertEquals("3x3x3", label.text.toString())
        label.performClick()
        ((ShadowDialog.getLatestDialog() as MaterialDialog).getListAdapter() as PlainListDialogAdapter).itemClicked(0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2x2x2", label.text.toString())
        SessionManager.signOut()
    }
}
