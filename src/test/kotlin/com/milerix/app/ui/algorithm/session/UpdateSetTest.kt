/*
 * Checks the update path for a downloaded public set. The set is seeded at version 1 and
 * downloaded through the list and detail screens. It is then reseeded at version 2, and a fresh
 * MainActivity must show a dialog naming it. The dialog's positive button starts the public list
 * again. openDetail reads each started intent once, so each click that starts the list must come
 * before its openDetail call. Success means the stored versionCode moves from 1 to 2 and the
 * button's text becomes the open string.
 */
package com.milerix.app.ui.algorithm.session

import android.os.Looper
import app.testing.algorithmTab
import app.testing.idleUntil
import app.testing.signUp
import app.testing.startMain
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.algorithm.dao.AlgorithmSessionDao
import app.migration.SessionManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.milerix.app.R
import com.milerix.app.ui.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * A downloaded public set gets a newer release: the Algorithm tab's notice names it, its Download opens the public
 * list, and the set's detail page updates the stored copy to the new version.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateSetTest {

    /**
     * Contains-match over a view tree: true when a TextView's text includes the string, or when
     * any descendant's text does. This lets partial strings such as "Upd" and "  - Upd" match.
     */
    private fun View.shows(text: String): Boolean = this is TextView && this.text.toString().contains(text) ||
        this is ViewGroup && (0 until childCount).any { getChildAt(it).shows(text) }

    /** The public list the app just started; its row of the set is tapped. */
    private fun openDetail(main: MainActivity): SessionDetailActivity {
        // nextStartedActivity removes the intent it returns, so each call needs its own earlier
        // click that started the list.
        val list = Robolectric.buildActivity(ImportSessionListActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val rows = list.recyclerView
        // The condition lays out the list on every check, because a row can only be matched once
        // it is bound to a view holder in the 480 by 2000 box.
        idleUntil { rows.adapter!!.itemCount >= 1 && rows.apply { measure(0, 0); layout(0, 0, 480, 2000) }.shows("Upd") }
        val row = (0 until rows.adapter!!.itemCount).single { rows.findViewHolderForAdapterPosition(it)?.itemView?.shows("Upd") == true }
        rows.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        // Runs the click's queued work so the detail's start intent is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        return Robolectric.buildActivity(SessionDetailActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
    }

    @Test
    fun aNewerReleaseIsNoticedAndUpdated() {
        val main = startMain()
        signUp("updater@example.com")
        PublicSets.seed("Upd").let { idleUntil { it.isComplete } }
        algorithmTab(main).findViewById<View>(R.id.topDownload)!!.performClick()
        val first = openDetail(main)
        val download = first.findViewById<View>(R.id.download)!!
        idleUntil { download.visibility == View.VISIBLE }
        download.performClick()
        // versionCode 1 is the seed's default, so reaching it shows the first release was stored.
        idleUntil { AlgorithmSessionDao.findById("set-Upd")?.versionCode == 1 }

        // The 10 ms pause makes the reseed's Date-based timestamps come later than the first
        // seed's.
        Thread.sleep(10)
        // Reseeding with versionCode 2 overwrites set-Upd's document and uploads set-Upd_release_2
        // beside the first file.
        PublicSets.seed("Upd", 2).let { idleUntil { it.isComplete } }
        // A new MainActivity is built instead of reusing main, and the notice is expected from
        // this one's Algorithm tab.
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        algorithmTab(again)
        // The set is matched as "  - Upd", with two leading spaces and a dash, the form in which
        // the notice is expected to list it.
        idleUntil { (ShadowDialog.getLatestDialog() as? MaterialDialog)?.view?.shows("  - Upd") == true }
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        val detail = openDetail(again)
        val update = detail.findViewById<TextView>(R.id.update)!!
        // The stored copy is at version 1 while the server has version 2, so the button must be
        // visible and read the update string.
        idleUntil { update.visibility == View.VISIBLE && update.text == main.getString(R.string.update) }
        update.performClick()
        idleUntil { AlgorithmSessionDao.findById("set-Upd")?.versionCode == 2 }
        idleUntil { update.text == main.getString(R.string.open) }
        // The sign-out is the last step, so a failed check above leaves the user signed in.
        SessionManager.signOut()
    }
}
