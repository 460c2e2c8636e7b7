/*
 * Creates a session named Feet pages with two solves through the sync actions, then opens
 * SessionListActivity and SessionActivity directly. In the list, 2 Solves must be the text right
 * after the session name. The dialog item at position 1, reached by a row click, renames the
 * session to Feet. The session page is built from an intent carrying the sid, and its first pager
 * fragment, a SolveListFragment, must hold both solves. A long press opens the selection bar, and
 * the filter menu starts SolveFilterActivity. The page title is Feet only because the rename ran
 * first.
 */
package com.milerix.app.ui.person.sessions

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.core.AppConstants
import app.solve.detail.SolveDetailModelHolder
import app.solve.input.option.SolveListFragment
import app.testing.idleUntil
import app.testing.shownImage
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.list.getRecyclerView
import app.solve.sync.CreateSession
import app.solve.sync.SaveSolve
import com.milerix.app.R
import com.milerix.app.ui.base.solve.SolveFilterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The session list counts each session's solves and renames one, and a session's own page opens on it. */
@RunWith(RobolectricTestRunner::class)
class SessionPagesTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Collects texts depth-first; the list check below depends on this order when it reads the
     * text after Feet pages.
     */
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    @Test
    fun sessionListCountsSolvesAndTheSessionPageOpens() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val session = CreateSession(host, "Feet pages", 1, 0, false, false, "").action().test().also { idle() }.values().single()
        // Two solves give the list its count of 2 and the solves tab its two values, 30000 and
        // 40000.
        for (time in listOf(30000L, 40000L)) {
            SaveSolve(null, session.sid, time, "R U", 0, 0, "", "", emptyList()).action().test().also { idle() }
        }

        val list = Robolectric.buildActivity(SessionListActivity::class.java).setup().get()
        Thread.sleep(200); idle()
        val shown = texts(list.findViewById<RecyclerView>(R.id.recyclerView)!!.apply { measure(0, 0); layout(0, 0, 1000, 4000) })
        // The count must be the very next text after the session name in traversal order.
        assertEquals("2 Solves", shown[shown.indexOf("Feet pages") + 1])

        // A row click offers delete and rename; the renamed title shows in the row.
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)!!
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { "Feet pages" in texts(it) }.performClick()
        idle()
        val menu = ShadowDialog.getLatestDialog() as MaterialDialog
        // The dialog's list is laid out so its view holders exist, and the item at adapter
        // position 1 is clicked as the rename entry.
        menu.getRecyclerView().apply { measure(0, 0); layout(0, 0, 1000, 1000) }.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        // The rename dialog is now the latest dialog; getInputField gives its text field.
        val rename = ShadowDialog.getLatestDialog() as MaterialDialog
        rename.getInputField().setText("Feet")
        rename.getActionButton(WhichButton.POSITIVE).performClick()
        // The sleep and idle let the rename be stored and the list rebind before its texts are
        // read again.
        Thread.sleep(200); idle()
        assertTrue(texts(rows.apply { measure(0, 0); layout(0, 0, 1000, 4000) }).contains("Feet"))

        // Built from a plain intent with the session id extra, so no start from the list is
        // needed.
        val intent = android.content.Intent(host, SessionActivity::class.java).putExtra(AppConstants.KEY_SESSION_ID, session.sid)
        val page = Robolectric.buildActivity(SessionActivity::class.java, intent).setup().get()
        idle()
        // The title Feet shows the rename was stored for the session, not just shown in the list
        // row.
        assertEquals("Feet", page.supportActionBar!!.title)
        assertTrue(texts(page.window.decorView).containsAll(listOf("Solves", "Chart")))
        // The Solves tab lists the session's solves; its filter menu opens the filter screen.
        val solves = (page.findViewById<ViewPager>(R.id.viewPager)!!.adapter as SessionActivity.SessionPagerAdapter).fragments[0] as SolveListFragment
        // The solves are read from the store after the page opens.
        idleUntil { solves.getItems().count { it is SolveDetailModelHolder } >= 2 }
        // The seconds are sorted before comparing, so only the set of values is checked, not the
        // list's order.
        assertEquals(listOf(30000L, 40000L), solves.getItems().filterIsInstance<SolveDetailModelHolder>().map { it.model.seconds }.sorted())
        // A long press on a solve starts the selection: its bar shows the back and delete buttons.
        solves.getRecyclerView().apply { measure(0, 0); layout(0, 0, 1080, 4000) }
            .findViewHolderForAdapterPosition(solves.getItems().indexOfFirst { it is SolveDetailModelHolder })!!.itemView.performLongClick()
        idle()
        // Both buttons are looked up inside deleteLayout, and shownImage is called on each.
        listOf(R.id.back, R.id.delete).forEach { page.findViewById<View>(R.id.deleteLayout)!!.findViewById<ImageView>(it)!!.shownImage() }
        shadowOf(page).clickMenuItem(R.id.filter)
        // nextStartedActivity returns the intent started by the filter item; if none was started,
        // the component lookup fails.
        assertEquals(SolveFilterActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }
}
