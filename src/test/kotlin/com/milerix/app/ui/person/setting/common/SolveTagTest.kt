package com.milerix.app.ui.person.setting.common

import app.testing.idleUntil
import app.testing.shows
import app.testing.signUp
import app.testing.startMain
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.billing.state.AppException
import app.solve.sync.FetchSolveTags
import com.milerix.app.R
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

    @Test
    fun freeUserCreatesAStoredAndListedTag() {
        startMain()
        signUp("tagger@example.com", "Tagger")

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
