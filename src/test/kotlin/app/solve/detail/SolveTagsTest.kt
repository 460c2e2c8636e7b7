/*
 * Signs in by email and sets a username and profile, then stores a session and a solve and opens
 * the solve's detail page. The tag picker's neutral Add button starts the tag editor, where a tag
 * is named and saved. Back on the page, a +2 is chosen from the time row's dialog and the new tag
 * is picked. Leaving the page stores both, and the test checks them in the store. It signs out at
 * the end, since the store outlives each test.
 */
package app.solve.detail

import app.testing.idleUntil
import app.testing.run
import app.testing.tap
import android.view.View
import android.app.Activity
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.EmailLogin
import app.account.UserProfile
import app.account.UsernameUpdater
import app.algorithm.dao.SolveStore
import app.solve.sync.CreateSession
import app.solve.sync.FetchSolveTags
import app.solve.sync.SaveSolve
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.list.getRecyclerView
import com.google.android.material.chip.ChipGroup
import com.milerix.app.R
import com.milerix.app.ui.base.solve.SolveDetailActivity
import com.milerix.app.ui.main.MainActivity
import com.milerix.app.ui.person.setting.common.CreateBriveRiaActivity
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * From a solve's detail page a signed-in user gives the solve a +2, makes a tag in the tag picker's Add and tags the
 * solve with it; leaving the page stores both.
 */
@RunWith(RobolectricTestRunner::class)
class SolveTagsTest {

    @Test
    fun tagMadeInThePickerIsStoredOnTheSolve() {
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The uid from the login is what the profile step is run for.
        val uid = run(EmailLogin("detail-tags@example.com", "secret12").action()).values().single()
        run(UsernameUpdater("Detail", "").execute())
        run(UserProfile(uid, true).execute())
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val session = run(CreateSession(host, "Tagged", 1, 0, false, false, "").action()).values().single()
        val solve = run(SaveSolve(null, session.sid, 12000L, "R U R' U'", 0, 0, "", "", emptyList()).action()).values().single()

        SolveDetailActivity.start(host, solve.sid)
        val detail = Robolectric.buildActivity(SolveDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val rows = detail.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Fetched anew after each layout, because the detail rows may be rebound and a kept
        // reference could point at a stale group.
        fun chips(): ChipGroup? = rows.apply { measure(0, 0); layout(0, 0, 1000, 4000) }.findViewById(R.id.chips)
        idleUntil { chips() != null }
        // The picker opens from the group's last child.
        chips()!!.getChildAt(chips()!!.childCount - 1).performClick()
        idleUntil { ShadowDialog.getLatestDialog() is MaterialDialog }
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.NEUTRAL).performClick()
        // The editor is built from the intent the picker's Add button started on the detail page.
        val editor = Robolectric.buildActivity(CreateBriveRiaActivity::class.java, shadowOf(detail).nextStartedActivity).setup().visible().get()
        editor.findViewById<EditText>(R.id.name)!!.setText("Cold hands")
        shadowOf(editor).clickMenuItem(R.id.save)
        idleUntil { editor.isFinishing }
        // single fails on zero or on several matches, so "Cold hands" must be the only tag by that
        // name in the store.
        val tag = FetchSolveTags().fetchAll().single { it.name == "Cold hands" }

        // A +2 is chosen on the time row before the tag is picked; both are stored when the page is left.
        generateSequence(rows.findViewById<View>(R.id.seconds)) { it.parent as? View }.first { it.parent === rows }.performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getRecyclerView().tap(1)
        // The picker is opened again so that it lists the tag just made.
        chips()!!.getChildAt(chips()!!.childCount - 1).performClick()
        val picker = ShadowDialog.getLatestDialog() as MaterialDialog
        // One entry: the new tag must be the only tag this user has.
        assertEquals(1, picker.getRecyclerView().adapter!!.itemCount)
        // Position 0 is the new tag; it is chosen here and confirmed with POSITIVE.
        picker.getRecyclerView().apply { measure(0, 0); layout(0, 0, 1000, 1000) }.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        picker.getActionButton(WhichButton.POSITIVE).performClick()
        idleUntil { (0 until chips()!!.childCount).any { (chips()!!.getChildAt(it) as TextView).text.toString() == "Cold hands" } }
        detail.onBackPressed()
        // Tags are stored as the tag's sid, not its name.
        idleUntil { SolveStore.findById(solve.sid)!!.tags == listOf(tag.sid) }
        // Penalty 1 is the +2 picked at position 1, and the stored time includes it: 12000 + 2000
        // = 14000 ms.
        assertEquals(1 to 14000L, SolveStore.findById(solve.sid)!!.let { it.penalty to it.time })
        // Signed out again, so later tests find the store they had.
        app.migration.SessionManager.signOut()
    }
}
