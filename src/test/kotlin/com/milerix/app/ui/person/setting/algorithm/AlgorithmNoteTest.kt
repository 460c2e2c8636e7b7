/*
 * Adds an algorithm note as a signed-up user. The test opens the note list and taps Add, fills the
 * title and description fields of the MaterialDialog sheet that appears, and confirms. It then
 * waits until AlgorithmNoteDao's box holds the note and the list shows exactly one row with its
 * arrow image. Signing out at the end keeps the session from carrying into other tests.
 */
package com.milerix.app.ui.person.setting.algorithm

import app.testing.idleUntil
import app.testing.laidOut
import app.testing.shownImage
import app.testing.signUp
import app.testing.startMain
import android.os.Looper
import android.widget.EditText
import android.widget.ImageView
import app.algorithm.dao.AlgorithmNoteDao
import app.migration.SessionManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.milerix.app.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A signed-in user adds a prefix/suffix note by typing its title and description in the Add sheet; it is stored and listed. */
@RunWith(RobolectricTestRunner::class)
class AlgorithmNoteTest {

    @Test
    fun typedNoteIsStoredAndListed() {
        startMain()
        signUp("noter@example.com", "Noter")

        val list = Robolectric.buildActivity(AlgorithmNoteListActivity::class.java).setup().get()
        shadowOf(list).clickMenuItem(R.id.add)
        // The menu click's work is posted to the main looper; idling it lets the sheet show before
        // getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = ShadowDialog.getLatestDialog() as MaterialDialog
        sheet.getCustomView().findViewById<EditText>(R.id.title)!!.setText("y")
        sheet.getCustomView().findViewById<EditText>(R.id.description)!!.setText("Turn the top first")
        Thread.sleep(300)
        sheet.getActionButton(WhichButton.POSITIVE).performClick()
        // The stored note must match on both fields, so a note that kept only the title or only
        // the description would not end the wait.
        idleUntil { AlgorithmNoteDao.box.all.any { it.note == "y" && it.description == "Turn the top first" } }
        // itemCount == 1 holds only if the new note is the list's only row, so the fresh account
        // must start with no notes.
        idleUntil { list.recyclerView.adapter!!.itemCount == 1 }
        // The note's row shows its arrow.
        list.recyclerView.laidOut().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.arrow)!!.shownImage()
        SessionManager.signOut()
    }
}
