package com.milerix.app.ui.person.setting.common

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
import app.billing.state.AppException
import app.solve.sync.FetchSolveTags
import com.milerix.app.R
import com.milerix.app.ui.main.MainActivity
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A signed-in free user creates a solve tag from the tag list: an empty name shows its message and
 * stores nothing; a named tag is stored and listed.
 */
@RunWith(RobolectricTestRunner::class)
class SolveTagTest {

    private fun View.shows(text: String): Boolean = this is TextView && this.text.toString() == text ||
        this is ViewGroup && (0 until childCount).any { getChildAt(it).shows(text) }

    @Test
    fun freeUserCreatesAStoredAndListedTag() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val uid = run(EmailLogin("tagger@example.com", "secret12").action()).values().single()
        run(UsernameUpdater("Tagger", "").execute())
        run(UserProfile(uid, true).execute())

        val list = Robolectric.buildActivity(BriveRiaListActivity::class.java).setup().get()
        shadowOf(list).clickMenuItem(R.id.add)
        val editor = Robolectric.buildActivity(CreateBriveRiaActivity::class.java, shadowOf(list).nextStartedActivity)
            .setup().visible().get()
        shadowOf(editor).clickMenuItem(R.id.save)
        val message = AppException.LengthException(1, 24, editor.getString(R.string.tag_name)).message!!
        idleUntil { editor.window.decorView.shows(message) }
        assertEquals(false, editor.isFinishing)
        assertEquals(0, FetchSolveTags().fetchAll().size)

        editor.findViewById<EditText>(R.id.name)!!.setText("Cold hands")
        shadowOf(editor).clickMenuItem(R.id.save)
        idleUntil { editor.isFinishing }
        assertEquals(listOf("Cold hands"), FetchSolveTags().fetchAll().map { it.name })

        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)!!
        idleUntil { rows.adapter!!.itemCount == 1 }
    }
}
