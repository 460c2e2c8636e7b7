package com.milerix.app.ui.person.setting.algorithm

import app.testing.idleUntil
import app.testing.run
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.EmailLogin
import app.account.UserProfile
import app.account.UsernameUpdater
import app.algorithm.dao.AlgorithmTagDao
import app.migration.SessionManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.list.getRecyclerView
import com.milerix.app.R
import com.milerix.app.ui.main.MainActivity
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Me → Algorithm → Algorithm tag: Add, a puzzle, a name and turns typed on the keyboard make a tag, listed; its menu deletes it. */
@RunWith(RobolectricTestRunner::class)
class AlgorithmTagTest {

    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    private fun View.laidOut() = apply { measure(exactly(480), exactly(4000)); layout(0, 0, 480, 4000) }

    private fun View.find(text: String): View? = if (this is TextView && this.text.toString() == text) this
        else if (this is ViewGroup) (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) } else null

    private fun RecyclerView.tap(text: String) {
        idleUntil { laidOut().find(text) != null }
        generateSequence(find(text)) { it.parent as? View }.first { it.isClickable }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun dialog() = ShadowDialog.getLatestDialog() as MaterialDialog

    @Test
    fun tagIsMadeListedAndDeleted() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val uid = run(EmailLogin("algtagger@example.com", "secret12").action()).values().single()
        run(UsernameUpdater("algtagger", "").execute())
        run(UserProfile(uid, true).execute())
        val settings = Robolectric.buildActivity(AlgorithmSettingActivity::class.java).setup().get()
        settings.recyclerView.tap(settings.getString(R.string.algorithm_tag))
        val list = Robolectric.buildActivity(AlgorithmTagListActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        shadowOf(list).clickMenuItem(R.id.add)
        shadowOf(Looper.getMainLooper()).idle()
        dialog().getRecyclerView().tap("3x3x3")
        val create = Robolectric.buildActivity(CreateTagActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        dialog().dismiss()
        create.findViewById<EditText>(R.id.name)!!.setText("Sexy")
        val keyboard = create.findViewById<RecyclerView>(R.id.recyclerView)!!
        idleUntil { keyboard.adapter!!.itemCount > 4 }
        keyboard.tap("R"); keyboard.tap("U")
        shadowOf(create).clickMenuItem(R.id.save)
        idleUntil { create.isFinishing }
        assertEquals(1, AlgorithmTagDao.box.all.single { it.name == "Sexy" }.puzzle)
        idleUntil { list.recyclerView.laidOut().find("Sexy") != null }

        list.recyclerView.tap("Sexy")
        dialog().getRecyclerView().tap(list.getString(R.string.delete))
        dialog().getActionButton(WhichButton.POSITIVE).performClick()
        idleUntil { list.recyclerView.laidOut().find("Sexy") == null }
        SessionManager.signOut()
    }
}
