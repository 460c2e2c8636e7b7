/*
 * Exercises the algorithm settings screen for a freshly signed-in free user. signedInSettings
 * starts MainActivity, signs in through EmailLogin, sets a username and a profile, then opens
 * AlgorithmSettingActivity. row, tap, pickColor, speed and upgradeShown drive that screen's list,
 * its dialogs and its child screens. The first test checks that the case count, hide-learned
 * toggle, prefix colour, finger colour and two speeds reach Setting and AppConfig prefs. The
 * second checks that the 3D model, step-by-step, puzzle style and default colour rows show an
 * upgrade dialog and leave their settings unset.
 */
package com.milerix.app.ui.person.setting.algorithm

import app.testing.dialog
import app.testing.find
import app.testing.idleUntil
import app.testing.laidOut
import app.testing.laidOutTall
import app.testing.run
import app.testing.shownImage
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import app.account.EmailLogin
import app.account.UserProfile
import app.account.UsernameUpdater
import com.milerix.app.box.AlgorithmNote
import app.event.Setting
import app.flow.AppConfig
import app.glide.toNoteData
import app.migration.SessionManager
import app.puzzle.core.model.svg.SquareFace
import app.shapes.RhombusView
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.list.getRecyclerView
import com.milerix.app.R
import com.milerix.app.ui.main.MainActivity
import com.milerix.app.ui.person.setting.common.CommonColorSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Me → Algorithm, a signed-in free user: the free rows store what the trainer reads; the paid rows show the upgrade
 * dialog and change nothing.
 */
@RunWith(RobolectricTestRunner::class)
class AlgorithmSettingTest {

    /**
     * Waits until the text appears in the laid-out list. It then climbs from the matching view
     * through its parents to the ancestor whose parent is this RecyclerView, which is the row's
     * item view.
     */
    private fun RecyclerView.row(text: String): View {
        idleUntil { laidOut(4000).find(text) != null }
        return generateSequence(find(text)) { it.parent as? View }.first { it.parent === this }
    }

    /**
     * Flattens a view tree depth-first: the view itself first, then each child's subtree in order.
     * A view that is not a ViewGroup yields only itself.
     */
    private fun View.views(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).views() } } ?: emptyList())

    /**
     * With id 0, clicks the nearest clickable view from the text upward, which may be the text
     * view itself. Any other id clicks that view inside the row, such as a toggle. Idling
     * afterwards runs the click's posted work.
     */
    private fun RecyclerView.tap(text: String, id: Int = 0) {
        row(text).let { if (id == 0) generateSequence(find(text)) { it.parent as? View }.first { it.isClickable } else it.findViewById<View>(id)!! }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Clicks the first preset in the open colour dialog's grid, then confirms. The grid is laid
     * out first so that position 0 has a view holder.
     */
    private fun pickColor() = dialog().run {
        getCustomView().findViewById<RecyclerView>(com.afollestad.materialdialogs.color.R.id.colorPresetGrid)!!.laidOut(4000)
            .findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        getActionButton(WhichButton.POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * True only when the latest dialog is showing and its window contains the prefix string, a
     * space and what, for example the upgrade_to text followed by the unlocked feature's name.
     */
    private fun upgradeShown(prefix: Int, what: String) = dialog().run { isShowing && window!!.decorView.find("${context.getString(prefix)} $what") != null }

    private fun signedInSettings(name: String): AlgorithmSettingActivity {
        // Sets Robolectric's SystemClock to the real current time before sign-in, so code that
        // reads SystemClock sees wall-clock time.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // values().single() requires exactly one value from the login action; that value is the
        // user id handed to UserProfile.
        val uid = run(EmailLogin("$name@example.com", "secret12").action()).values().single()
        run(UsernameUpdater(name, "").execute())
        run(UserProfile(uid, true).execute())
        return Robolectric.buildActivity(AlgorithmSettingActivity::class.java).setup().get()
    }

    /**
     * Taps the row, builds AlgorithmSpeedActivity from the intent that tap started and sets the
     * seek bar. It then pauses, stops and destroys that screen. Callers read the setting right
     * after this returns, so the value must be stored by the time the screen is torn down.
     */
    private fun AlgorithmSettingActivity.speed(row: Int, progress: Int) {
        recyclerView.tap(getString(row))
        val speed = Robolectric.buildActivity(AlgorithmSpeedActivity::class.java, shadowOf(this).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
        speed.get().findViewById<SeekBar>(R.id.seekBar)!!.progress = progress
        speed.pause().stop().destroy()
    }

    @Test
    fun freeRowsStoreWhatTheTrainerReads() {
        val settings = signedInSettings("algsetfree")
        val rows = settings.recyclerView
        rows.tap(settings.getString(R.string.number_of_case))
        // Tapping 6 in the count dialog's list must store 6 as AlgorithmCount.
        dialog().getRecyclerView().tap("6")
        assertEquals(6, Setting.AlgorithmCount.get())
        rows.tap(settings.getString(R.string.hide_learned_algorithm), R.id.toggle)
        assertEquals(false, Setting.HideLearnedSetting.value())

        rows.tap(settings.getString(R.string.algorithm_prefix_suffix_color))
        pickColor()
        assertNotNull(Setting.AlgorithmPrefixColorSetting.readInt())
        // A note with a null colour must get the stored prefix colour when it is converted by
        // toNoteData.
        assertEquals(Setting.AlgorithmPrefixColorSetting.readInt(), AlgorithmNote(color = null).toNoteData().color)

        rows.tap(settings.getString(R.string.finger_color))
        // The finger colour screen is built from the intent the row started. Its list may be empty
        // at first, so the test waits for items before it clicks the first row.
        val fingers = Robolectric.buildActivity(AlgorithmColorActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        idleUntil { (fingers.recyclerView.adapter?.itemCount ?: 0) > 0 }
        fingers.recyclerView.laidOut(4000).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        pickColor()
        // The first finger row is expected to be color1 of the default options: its pref key must
        // now exist and hold the same colour that object reports.
        val finger = AppConfig.defaultOptions.color1
        assertEquals(true, AppConfig.prefs.preferences.contains(finger.prefKey))
        assertEquals(AppConfig.prefs.getInt(finger.prefKey, 0), finger.color)

        settings.speed(R.string.rotate_speed, 30)
        // Progress 30 on the rotate-speed screen must read back as 500 through
        // AlgorithmSpeedSetting's indexed getter with 1000. Progress 40 on the reset screen must
        // read back as 250 with 500.
        assertEquals(500, Setting.AlgorithmSpeedSetting[1000])
        settings.speed(R.string.resetting_rotate_speed, 40)
        assertEquals(250, Setting.ResetAlgorithmSpeedSetting[500])
        SessionManager.signOut()
    }

    @Test
    fun paidRowsShowTheUpgradeDialogToAFreeUser() {
        val settings = signedInSettings("algsetgate")
        val rows = settings.recyclerView
        // For a free user, tapping this toggle must open the upgrade dialog and leave
        // PracticeOnTap false; the step-by-step row below follows the same rule.
        rows.tap(settings.getString(R.string._3d_algorithm_model), R.id.toggle)
        assertEquals(true, upgradeShown(R.string.upgrade_to, settings.getString(R.string.unlock_3d_algorithm_model)))
        assertEquals(false, Setting.PracticeOnTap.get())
        rows.tap(settings.getString(R.string.step_by_step), R.id.toggle)
        assertEquals(true, upgradeShown(R.string.upgrade_to, settings.getString(R.string.set_step_by_step)))
        assertEquals(false, Setting.AlgorithmStepByStepSetting.get())

        rows.tap(settings.getString(R.string.puzzle_style))
        // The style screen is kept as a controller so it can be torn down before ShowModelStyle is
        // read. Choosing black must show the upgrade dialog and leave readInt null.
        val style = Robolectric.buildActivity(PuzzleStyleActivity::class.java, shadowOf(settings).nextStartedActivity).setup()
        // The style row shows its icon.
        style.get().findViewById<ImageView>(R.id.styleIcon)!!.shownImage()
        style.get().findViewById<LinearLayout>(R.id.styleLayout)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        dialog().getRecyclerView().tap(settings.getString(R.string.black))
        assertEquals(true, upgradeShown(R.string.upgrade_to, settings.getString(R.string.set_puzzle_style)))
        style.pause().stop().destroy()
        assertEquals(null, Setting.ShowModelStyle.readInt())

        rows.tap(settings.getString(R.string.color))
        val colors = Robolectric.buildActivity(CommonColorSettingActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        // The square-1 drawing shows the Up face's slot above its front square, as the scramble colours' drawing does.
        val squareOne = colors.recyclerView.laidOutTall().views().filterIsInstance<RhombusView>().single()
        // single() fails if the colour list draws no RhombusView or more than one.
        assertEquals(SquareFace.Up.defaultColor(), squareOne.colors[4])
        colors.recyclerView.tap(settings.getString(R.string.default_color))
        // The default colour row's dialog uses the upgrade_or_verify prefix, not upgrade_to.
        assertEquals(true, upgradeShown(R.string.upgrade_or_verify, settings.getString(R.string.set_more_color)))
        SessionManager.signOut()
    }
}
