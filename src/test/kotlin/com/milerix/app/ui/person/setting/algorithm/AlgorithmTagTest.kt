/*
 * Creates, lists and deletes an algorithm tag as a signed-up user. The test goes from the
 * algorithm settings screen to the tag list, picks 3x3x3 from the Add dialog, names the tag and
 * taps R and U on the create screen's keyboard list. After the save it checks the stored tag's
 * puzzle and waits for the list row. The row's menu then offers Delete, and confirming it removes
 * the row. The local tap helper waits for the text to be laid out, then clicks its nearest
 * clickable ancestor.
 */
package com.milerix.app.ui.person.setting.algorithm

import app.testing.dialog
import app.testing.find
import app.testing.idleUntil
import app.testing.laidOut
import app.testing.signUp
import app.testing.startMain
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.algorithm.dao.AlgorithmTagDao
import app.migration.SessionManager
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.list.getRecyclerView
import com.milerix.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Me → Algorithm → Algorithm tag: Add, a puzzle, a name and turns typed on the keyboard make a tag, listed; its menu deletes it. */
@RunWith(RobolectricTestRunner::class)
class AlgorithmTagTest {

    private fun RecyclerView.tap(text: String) {
        idleUntil { laidOut(4000).find(text) != null }
        generateSequence(find(text)) { it.parent as? View }.first { it.isClickable }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun tagIsMadeListedAndDeleted() {
        startMain()
        signUp("algtagger@example.com")
        val settings = Robolectric.buildActivity(AlgorithmSettingActivity::class.java).setup().get()
        settings.recyclerView.tap(settings.getString(R.string.algorithm_tag))
        val list = Robolectric.buildActivity(AlgorithmTagListActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        shadowOf(list).clickMenuItem(R.id.add)
        shadowOf(Looper.getMainLooper()).idle()
        dialog().getRecyclerView().tap("3x3x3")
        val create = Robolectric.buildActivity(CreateTagActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Dismisses the latest dialog shown after the create screen opens, so the name field and
        // keyboard underneath can be used.
        dialog().dismiss()
        create.findViewById<EditText>(R.id.name)!!.setText("Sexy")
        val keyboard = create.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The keyboard list may not be filled yet, so the test waits for more than four items
        // before it taps turn letters.
        idleUntil { keyboard.adapter!!.itemCount > 4 }
        keyboard.tap("R"); keyboard.tap("U")
        shadowOf(create).clickMenuItem(R.id.save)
        idleUntil { create.isFinishing }
        // single() requires exactly one tag named Sexy, and choosing 3x3x3 must have stored puzzle
        // 1.
        assertEquals(1, AlgorithmTagDao.box.all.single { it.name == "Sexy" }.puzzle)
        idleUntil { list.recyclerView.laidOut(4000).find("Sexy") != null }

        list.recyclerView.tap("Sexy")
        dialog().getRecyclerView().tap(list.getString(R.string.delete))
        dialog().getActionButton(WhichButton.POSITIVE).performClick()
        idleUntil { list.recyclerView.laidOut(4000).find("Sexy") == null }
        SessionManager.signOut()
    }
}
