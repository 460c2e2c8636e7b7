/*
 * Takes a colour template through creation, renaming and deletion as a signed-up user. From the
 * algorithm settings screen the test opens the template list and picks 3x3x3 from the Add dialog.
 * On the cube it paints one sticker with the second chip's colour, names and saves the template,
 * then checks the stored template and its row under the 3x3x3 header. A tap on the row reopens the
 * same activity for renaming. The row's icon plus the dialog's confirm button remove the row and
 * leave the template deleted or absent in the repository.
 */
package com.milerix.app.ui.person.setting.algorithm

import app.testing.find
import app.testing.idleUntil
import app.testing.laidOut
import app.testing.signUp
import app.testing.startMain
import app.testing.tap
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import app.migration.SessionManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.list.getRecyclerView
import com.google.android.material.chip.ChipGroup
import com.milerix.app.R
import com.milerix.app.core.repository.ColorTemplateRepository
import com.milerix.app.ui.algorithm.create.AddCubeColorTemplateActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Me → Algorithm → Color template: Add, a puzzle, a painted sticker and a name make a template, listed under its
 * puzzle; a tap opens it for renaming (its row then shows the new name only) and its delete icon removes it.
 */
@RunWith(RobolectricTestRunner::class)
class ColorTemplateTest {

    @Test
    fun templateIsPaintedListedEditedAndDeleted() {
        startMain()
        signUp("templater@example.com")
        val settings = Robolectric.buildActivity(AlgorithmSettingActivity::class.java).setup().get()
        settings.recyclerView.tap(settings.getString(R.string.color_template))
        val list = Robolectric.buildActivity(ColorTemplateListActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        shadowOf(list).clickMenuItem(R.id.add)
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getRecyclerView().tap("3x3x3")
        val add = Robolectric.buildActivity(AddCubeColorTemplateActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        // The cube view is colorLayout's first child; it is laid out so that touch points have a
        // size to land in.
        val cube = add.findViewById<FrameLayout>(R.id.colorLayout)!!.getChildAt(0).laidOut()
        // Scans a grid with a 10-pixel step from 0 to 470 on each axis and keeps the first point
        // where the cube's dispatchTouchEvent returns true for ACTION_DOWN. first() throws if no
        // point does.
        val (x, y) = (0 until 480 step 10).flatMap { x -> (0 until 480 step 10).map { x.toFloat() to it.toFloat() } }
            .first { (x, y) -> cube.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0)) }
        // The matching ACTION_UP at the same point completes the touch.
        cube.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0))
        add.findViewById<ChipGroup>(R.id.colors)!!.getChildAt(1).performClick()
        add.findViewById<EditText>(R.id.name)!!.setText("Red top")
        shadowOf(add).clickMenuItem(R.id.save)
        idleUntil { add.isFinishing }
        // Only templates that are not deleted are counted; single() fails on none or on duplicates
        // named Red top.
        val template = ColorTemplateRepository.box.all.single { it.name == "Red top" && !it.deleted }
        assertEquals(1, template.puzzle)
        idleUntil { list.recyclerView.laidOut().find("Red top") != null }
        assertEquals(true, list.recyclerView.find("3x3x3") != null)

        list.recyclerView.tap("Red top")
        val edit = Robolectric.buildActivity(AddCubeColorTemplateActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        edit.findViewById<EditText>(R.id.name)!!.setText("Red up")
        shadowOf(edit).clickMenuItem(R.id.save)
        idleUntil { list.recyclerView.laidOut().find("Red up") != null }
        // The old name must be gone, so a save from the edit screen must not leave the row under
        // Red top.
        assertEquals(null, list.recyclerView.find("Red top"))
        // Climbs from the renamed text to the first ancestor that holds an icon view, then clicks
        // that icon to start the delete.
        generateSequence(list.recyclerView.find("Red up")) { it.parent as? View }
            .first { it.findViewById<View>(R.id.icon) != null }.findViewById<View>(R.id.icon)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        idleUntil { list.recyclerView.laidOut().find("Red up") == null }
        // Passes when the template is missing (null) or marked deleted; only a stored template
        // with deleted false fails.
        assertEquals(true, ColorTemplateRepository.findById(template.key)?.deleted != false)
        SessionManager.signOut()
    }
}
