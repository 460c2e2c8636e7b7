package com.milerix.app.ui.person.setting.algorithm

import app.testing.idleUntil
import app.testing.run
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.EmailLogin
import app.account.UserProfile
import app.account.UsernameUpdater
import app.migration.SessionManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.list.getRecyclerView
import com.google.android.material.chip.ChipGroup
import com.milerix.app.R
import com.milerix.app.core.repository.ColorTemplateRepository
import com.milerix.app.ui.algorithm.create.AddCubeColorTemplateActivity
import com.milerix.app.ui.main.MainActivity
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Me → Algorithm → Color template: Add, a puzzle, a painted sticker and a name make a template, listed under its
 * puzzle; a tap opens it for editing and its delete icon removes it.
 */
@RunWith(RobolectricTestRunner::class)
class ColorTemplateTest {

    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    private fun View.laidOut() = apply { measure(exactly(480), exactly(2000)); layout(0, 0, 480, 2000) }

    private fun View.find(text: String): View? = if (this is TextView && this.text.toString() == text) this
        else if (this is ViewGroup) (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) } else null

    private fun RecyclerView.tap(text: String) {
        generateSequence(laidOut().find(text)) { it.parent as? View }.first { it.isClickable }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun templateIsPaintedListedEditedAndDeleted() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val uid = run(EmailLogin("templater@example.com", "secret12").action()).values().single()
        run(UsernameUpdater("templater", "").execute())
        run(UserProfile(uid, true).execute())
        val settings = Robolectric.buildActivity(AlgorithmSettingActivity::class.java).setup().get()
        settings.recyclerView.tap(settings.getString(R.string.color_template))
        val list = Robolectric.buildActivity(ColorTemplateListActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        shadowOf(list).clickMenuItem(R.id.add)
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getRecyclerView().tap("3x3x3")
        val add = Robolectric.buildActivity(AddCubeColorTemplateActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        val cube = add.findViewById<FrameLayout>(R.id.colorLayout)!!.getChildAt(0).laidOut()
        val (x, y) = (0 until 480 step 10).flatMap { x -> (0 until 480 step 10).map { x.toFloat() to it.toFloat() } }
            .first { (x, y) -> cube.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0)) }
        cube.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0))
        add.findViewById<ChipGroup>(R.id.colors)!!.getChildAt(1).performClick()
        add.findViewById<EditText>(R.id.name)!!.setText("Red top")
        shadowOf(add).clickMenuItem(R.id.save)
        idleUntil { add.isFinishing }
        val template = ColorTemplateRepository.box.all.single { it.name == "Red top" && !it.deleted }
        assertEquals(1, template.puzzle)
        idleUntil { list.recyclerView.laidOut().find("Red top") != null }
        assertEquals(true, list.recyclerView.find("3x3x3") != null)

        list.recyclerView.tap("Red top")
        val edit = Robolectric.buildActivity(AddCubeColorTemplateActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        edit.findViewById<EditText>(R.id.name)!!.setText("Red up")
        shadowOf(edit).clickMenuItem(R.id.save)
        idleUntil { list.recyclerView.laidOut().find("Red up") != null }
        generateSequence(list.recyclerView.find("Red up")) { it.parent as? View }
            .first { it.findViewById<View>(R.id.icon) != null }.findViewById<View>(R.id.icon)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        idleUntil { list.recyclerView.laidOut().find("Red up") == null }
        assertEquals(true, ColorTemplateRepository.findById(template.key)?.deleted != false)
        SessionManager.signOut()
    }
}
