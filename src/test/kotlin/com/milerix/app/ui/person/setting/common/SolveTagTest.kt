package com.milerix.app.ui.person.setting.common

import app.testing.idleUntil
import app.testing.shows
import app.testing.signUp
import app.testing.startMain
import app.testing.storeUser
import app.testing.signIn
import app.testing.next
import app.testing.laidOut
import app.testing.find
import app.testing.tap
import app.testing.dialog
import app.testing.shownWord
import com.afollestad.materialdialogs.list.getRecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import android.widget.EditText
import android.widget.TextView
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
        // The row that opens the colour picker shows its word.
        assertEquals(editor.getString(R.string.color), editor.findViewById<TextView>(R.id.colorName)!!.shownWord())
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

    /** A paid user's edit of a tag (Edit in the row's menu) shows in the open list. */
    @Test
    fun paidUsersEditedTagShowsInTheOpenList() {
        startMain()
        // Paid, as the app reads it (verify type 2), set by the test alone.
        FirebaseFirestore.getInstance().collection("users").document(storeUser("tag-editor@example.com"))
            .update("verify_type", listOf(2L))
        signIn("tag-editor@example.com")
        val listC = Robolectric.buildActivity(BriveRiaListActivity::class.java).setup()
        val list = listC.get()
        shadowOf(list).clickMenuItem(R.id.add)
        // The editor over the list, which is stopped meanwhile and comes back after the save, as on a device.
        fun saveInEditor(name: String) {
            val editor = next(CreateBriveRiaActivity::class.java).visible().get()
            listC.pause().stop()
            editor.findViewById<EditText>(R.id.name)!!.setText(name)
            shadowOf(editor).clickMenuItem(R.id.save)
            idleUntil { editor.isFinishing }
            listC.restart().resume()
        }
        saveInEditor("Cold hands")
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)!!
        idleUntil { rows.laidOut().find("Cold hands") != null }

        rows.tap("Cold hands")
        dialog().getRecyclerView().tap(0)
        saveInEditor("Warm hands")
        assertEquals(listOf("Warm hands"), FetchSolveTags().fetchAll().map { it.name })
        idleUntil { rows.laidOut().find("Warm hands") != null }
        app.migration.SessionManager.signOut()
    }
}
